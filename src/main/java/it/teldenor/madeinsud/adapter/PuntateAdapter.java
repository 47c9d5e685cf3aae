/*
 * Lists every episode of the shared JSON file as a row, titled with its date rewritten to use
 * Italian month names, and shows a thumbnail taken from one of its performances. The constructor
 * parses the "puntate" array once into PuntateModel objects and uses the two date formats to
 * convert each "Data" value. getView binds those models to recycled rows. It swaps in a local
 * drawable for images whose URL contains a fixed marker text.
 */
package it.teldenor.madeinsud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import it.teldenor.madeinsud.MadeInSudApplication;
import it.teldenor.madeinsud.R;
import it.teldenor.madeinsud.adapter.model.PuntateModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PuntateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<PuntateModel> puntate;
    /**
     * Both formatters are instance fields set up before the constructor body runs, so they are
     * ready when it parses dates; only the constructor uses them.
     */
    DateFormat formatterInput = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALIAN);
    /**
     * The output pattern is a two-digit day, the full Italian month name and a four-digit year,
     * separated by spaces.
     */
    DateFormat formatterOutput = new SimpleDateFormat("dd MMMM yyyy", Locale.ITALIAN);

    public PuntateAdapter(Context c) {

        mContext = c;
        layoutInflater = LayoutInflater.from(c);
        puntate = new ArrayList<>();
        try {
            JSONArray jpuntate = MadeInSudApplication.getContext().getJSONFile().getJSONArray("puntate");

            for (int i = 0; i < jpuntate.length(); i++) {
                JSONObject puntata = jpuntate.getJSONObject(i);
                PuntateModel p = new PuntateModel();
                try {
                    Date dt = formatterInput.parse(puntata.getString("Data"));
                    p.setPuntata(formatterOutput.format(dt));
                } catch (ParseException e) {
                    // When "Data" does not fit the input pattern, the raw string is shown
                    // unchanged rather than dropping the episode.
                    p.setPuntata(puntata.getString("Data"));
                }
                // With two or more performances the thumbnail comes from index 1, otherwise from
                // index 0. An empty array makes getJSONObject(0) throw JSONException, which ends
                // the loop.
                JSONArray esibizioni = puntata.getJSONArray("esibizioni");
                //Integrale
                if(esibizioni.length()>1){
                    p.setUrlImage(esibizioni.getJSONObject(1).getString("ImageURLMq"));
                } else {
                    p.setUrlImage(esibizioni.getJSONObject(0).getString("ImageURLMq"));
                }
                puntate.add(p);
            }
        } catch (JSONException e) {
            // Episodes parsed before a failing entry stay in the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return puntate.size();
    }

    @Override
    public Object getItem(int position) {
        return puntate.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and has its views looked up; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_puntata_layout, null);
            holder = new ViewHolder();
            holder.titoloView = (TextView) convertView.findViewById(R.id.titolo);
            holder.imageView = (ImageView) convertView.findViewById(R.id.immagine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PuntateModel newsItem = puntate.get(position);
        holder.titoloView.setText(newsItem.getPuntata());
        if (holder.imageView != null) {
            // Images whose URL contains this text get the bundled drawable; all others download
            // from the URL and show the placeholder first.
            if (!newsItem.getUrlImage().contains("MiS - PuntataIntegrale"))
                UrlImageViewHelper.setUrlDrawable(holder.imageView, newsItem.getUrlImage(), R.drawable.placeholder);
            else
                holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_puntataintegrale));
        }
        return convertView;
    }

    /**
     * Caches the child views of one row in its tag.
     */
    static class ViewHolder {
        TextView titoloView;
        ImageView imageView;
    }
}

/*
 * Turns every entry of the "puntate" array of the shared JSON file into a grid card. Each card's
 * title is the raw "Data" text and its thumbnail is taken from the entry's first performance. The
 * constructor builds the whole PuntateModel list once, and getView binds models to recycled card
 * views using a ViewHolder kept in each view's tag.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridViewPuntateAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<PuntateModel> puntate;

    public GridViewPuntateAdapter(Context c) {

        mContext = c;
        layoutInflater = LayoutInflater.from(c);
        puntate = new ArrayList<>();
        try {
            // The list is built only here; getView never goes back to the JSON.
            JSONArray jpuntate = MadeInSudApplication.getContext().getJSONFile().getJSONArray("puntate");

            for (int i = 0; i < jpuntate.length(); i++) {
                JSONObject puntata = jpuntate.getJSONObject(i);
                PuntateModel p = new PuntateModel();
                // The date string is shown as stored, without the reformatting that PuntateAdapter
                // applies.
                p.setPuntata(puntata.getString("Data"));
                // Takes the thumbnail of element 0. An entry with an empty "esibizioni" array
                // throws JSONException here, which ends the loop and keeps only the cards already
                // added.
                p.setUrlImage(puntata.getJSONArray("esibizioni").getJSONObject(0).getString("ImageURLMq"));
                puntate.add(p);
            }
        } catch (JSONException e) {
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
        // Constant 0 for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and cached only when no recycled view is offered; otherwise the
        // holder from the tag is reused and only its contents are rewritten.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.card_puntata_layout, null);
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
            // Loads every thumbnail from its URL and shows the placeholder until it arrives.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, newsItem.getUrlImage(), R.drawable.placeholder);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titoloView;
        ImageView imageView;
    }
}

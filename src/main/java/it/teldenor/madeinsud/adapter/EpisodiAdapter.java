/*
 * Builds the list of performances for one episode from the shared JSON file and shows each one as
 * a row with a title and a thumbnail. The constructor reads the "esibizioni" array of the
 * "puntate" entry at the given index once and turns each entry into an EpisodiModel. getView then
 * binds those models to recycled row views through a ViewHolder. Each model also keeps the video
 * id and the episode index passed in.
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
import it.teldenor.madeinsud.adapter.model.EpisodiModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpisodiAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Filled only in the constructor; getCount, getItem and getView all read from it by position.
     */
    private ArrayList<EpisodiModel> puntate;

    /**
     * puntata is an index into the top-level "puntate" array; an out-of-range index makes
     * getJSONObject throw JSONException and leaves the list empty.
     */
    public EpisodiAdapter(Context c, int puntata) {

        mContext = c;
        puntate = new ArrayList<>();
        layoutInflater = LayoutInflater.from(c);
        try {
            JSONArray jepisodi = MadeInSudApplication.getContext().getJSONFile().getJSONArray("puntate").getJSONObject(puntata).getJSONArray("esibizioni");

            for (int i = 0; i < jepisodi.length(); i++) {
                JSONObject episodio = jepisodi.getJSONObject(i);

                EpisodiModel p = new EpisodiModel();
                // Removes the "Made in Sud -" text wherever it appears, then trims surrounding
                // spaces.
                String titolo = episodio.getString("Titolo").replace("Made in Sud -", "").trim();
                // Drops the last ten characters of the trimmed title; a title shorter than ten
                // characters makes substring throw StringIndexOutOfBoundsException, which the
                // JSONException handler below does not catch.
                titolo = titolo.substring(0, titolo.length()-10);
                p.setTitolo(titolo);
                p.setUrlImage(episodio.getString("ImageURLMq"));
                p.setIdVideo(episodio.getString("IdVideo"));
                p.setPuntata(puntata);
                puntate.add(p);

            }
        } catch (JSONException e) {
            // A missing key or wrong type stops the loop at that entry; rows already added stay,
            // and the adapter shows only those.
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
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its two
        // child views are cached in its tag; later reuse then skips findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.row_episodio_layout, null);
            holder = new ViewHolder();
            holder.titoloView = (TextView) convertView.findViewById(R.id.titolo);
            holder.imageView = (ImageView) convertView.findViewById(R.id.immagine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EpisodiModel newsItem = puntate.get(position);
        holder.titoloView.setText(newsItem.getTitolo());
        if (holder.imageView != null) {
            // Rows whose image URL contains this text get the local drawable instead of a
            // download; all others load from the URL and show the placeholder until it arrives.
            if (!newsItem.getUrlImage().contains("MiS - PuntataIntegrale"))
                UrlImageViewHelper.setUrlDrawable(holder.imageView, newsItem.getUrlImage(), R.drawable.placeholder);
            else
                holder.imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_puntataintegrale));
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated row and is stored as that row's tag.
     */
    static class ViewHolder {
        TextView titoloView;
        ImageView imageView;
    }
}

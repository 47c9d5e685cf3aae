/*
 * Lists the user's favourite videos. It scans every performance of every episode in the shared
 * JSON file and keeps those whose "IdVideo" matches one of the ids returned by
 * PreferenceUtility.getFavoriteList. Matching happens once in the constructor, and getView then
 * shows the title and thumbnail of each match through recycled row views. Rows follow the file's
 * order of episodes and performances, not the order of the stored favourites.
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
import it.teldenor.madeinsud.utils.PreferenceUtility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferitiAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<EpisodiModel> puntate;

    public PreferitiAdapter(Context c) {

        mContext = c;
        puntate = new ArrayList<>();
        layoutInflater = LayoutInflater.from(c);
        // The ids are read before parsing, so favourites saved after construction appear only in a
        // new adapter.
        String[] ids = PreferenceUtility.getFavoriteList(mContext);
        try {
            JSONArray jpuntate = MadeInSudApplication.getContext().getJSONFile().getJSONArray("puntate");
            // Three nested loops compare every performance with every stored id. With E
            // performances and F ids that makes E times F string comparisons; for example, 200
            // performances and 5 favourites give 1000.
            for (int i = 0; i < jpuntate.length(); i++) {
                JSONArray jepisodi = jpuntate.getJSONObject(i).getJSONArray("esibizioni");
                for (int j = 0; j < jepisodi.length(); j++) {
                    JSONObject jepisodio = jepisodi.getJSONObject(j);
                    // The inner loop does not stop at a match, so an id stored twice adds the same
                    // performance twice; an empty ids array yields an empty list.
                    for (String id : ids) {
                        if (jepisodio.getString("IdVideo").equals(id)) {
                            EpisodiModel p = new EpisodiModel();
                            String titolo = jepisodio.getString("Titolo").replace("Made in Sud -", "").trim();
                            p.setTitolo(titolo);
                            p.setUrlImage(jepisodio.getString("ImageURLMq"));
                            p.setIdVideo(jepisodio.getString("IdVideo"));
                            // Stores the index of the "puntate" entry where the match was found,
                            // the same kind of index that EpisodiAdapter takes.
                            p.setPuntata(i);
                            puntate.add(p);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A missing key stops the whole scan; matches found up to that point are kept.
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
        // Constant 0 for every row.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup happen only for a fresh row; recycled rows reuse the holder
        // from the tag.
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

            // Favourites always load their image from the URL with the placeholder, with no
            // special case for any URL text.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, newsItem.getUrlImage(), R.drawable.placeholder);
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

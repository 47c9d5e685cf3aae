/*
 * Builds a row list of videos from one top-level array of the shared JSON file, chosen by name,
 * and binds each entry's title and thumbnail to a recycled row view. The constructor parses the
 * array once into EpisodiModel objects, and getView only reads that list by position.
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

/**
 * Most-viewed list, built once from the named array ("piuvisti", "personaggi", "suoni") of the
 * shared JSON file.
 */
public class PiuVistiAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private ArrayList<EpisodiModel> puntate;

    /**
     * lista must name a top-level array; a missing name throws JSONException and leaves the list
     * empty.
     */
    public PiuVistiAdapter(Context c, String lista) {

        mContext = c;
        layoutInflater = LayoutInflater.from(c);
        puntate = new ArrayList<>();
        try {
            JSONArray jepisodi = MadeInSudApplication.getContext().getJSONFile().getJSONArray(lista);

            for (int i = 0; i < jepisodi.length(); i++) {
                JSONObject episodio = jepisodi.getJSONObject(i);
                EpisodiModel p = new EpisodiModel();
                // Only the prefix is removed and the text trimmed; no trailing characters are cut,
                // so titles of any length are accepted.
                String titolo = episodio.getString("Titolo").replace("Made in Sud -", "").trim();
                p.setTitolo(titolo);
                p.setUrlImage(episodio.getString("ImageURLMq"));
                p.setIdVideo(episodio.getString("IdVideo"));
                // setPuntata is not called, so this adapter gives these models no episode index.
                puntate.add(p);

            }
        } catch (JSONException e) {
            // A malformed entry ends parsing at that point, and earlier entries remain in the
            // list.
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
        // Same id 0 for every position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On the reuse path the tag set at inflation time holds the child views, so findViewById
        // runs once per inflated row.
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
        // findViewById returns null when the layout lacks the immagine view; the check then skips
        // the image and only the title is set.
        if (holder.imageView != null) {

            // There is no local-drawable special case here; every image is fetched from its URL
            // with the placeholder shown meanwhile.
            UrlImageViewHelper.setUrlDrawable(holder.imageView, newsItem.getUrlImage(), R.drawable.placeholder);
        }

        return convertView;
    }

    /**
     * Caches the child views of one row in the row's tag.
     */
    static class ViewHolder {
        TextView titoloView;
        ImageView imageView;
    }
}

/*
 * Card widget that inflates card_puntata_layout into itself and keeps references to its image and
 * title children. The shorter constructors chain to the three-argument one, which does all setup;
 * the context must be an Activity, since its cast layout inflater is used.
 */
package it.teldenor.madeinsud.uicomponents;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.teldenor.madeinsud.R;

public class CardPuntataView extends RelativeLayout {
	
	private ImageView imgPuntata;
	private TextView titolo;
	
	public CardPuntataView(Context context) {
		this(context, null);
	}
	
	public CardPuntataView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CardPuntataView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		((Activity) getContext()).getLayoutInflater().inflate(R.layout.card_puntata_layout, this, true);
		// These lookups find the children only because inflate attached the layout to this view.
		imgPuntata = (ImageView) findViewById(R.id.immagine);
		titolo = (TextView)findViewById(R.id.titolo);
		
		// Built from code, attrs is null, so the children keep what the layout file gives them;
		// from XML, an absent attribute reads as null.
		if(attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CardPuntataView, 0, 0);
			titolo.setText(a.getString(R.styleable.CardPuntataView_titolo));
			imgPuntata.setImageDrawable(a.getDrawable(R.styleable.CardPuntataView_immagine));	        	        
			a.recycle();
			
		}
	}

	public ImageView getImgPuntata() {
		return imgPuntata;
	}

	public void setImgPuntata(ImageView imgPuntata) {
		this.imgPuntata = imgPuntata;
	}

	public TextView getTitolo() {
		return titolo;
	}

	public void setTitolo(TextView titolo) {
		this.titolo = titolo;
	}
	
	
}

/*
 * Card widget for a clip: it inflates card_video_layout into itself, holds its image and title
 * children, and fills them from the titolo and immagine attributes when declared in XML. The
 * context must be an Activity, because its cast layout inflater is used.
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

public class CardVideoView extends RelativeLayout {
	
	private ImageView imgClip;
	private TextView titolo;
	
	public CardVideoView(Context context) {
		this(context, null);
	}
	
	public CardVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CardVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		((Activity) getContext()).getLayoutInflater().inflate(R.layout.card_video_layout, this, true);
		imgClip = (ImageView) findViewById(R.id.immagine);
		titolo = (TextView)findViewById(R.id.titolo);
		
		if(attrs != null) {
			
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CardVideoView, 0, 0);
			titolo.setText(a.getString(R.styleable.CardVideoView_titolo));
			imgClip.setImageDrawable(a.getDrawable(R.styleable.CardVideoView_immagine));	        	        
			// The TypedArray is recycled only after both values have been read from it.
			a.recycle();
		}
	}

	public ImageView getImgClip() {
		return imgClip;
	}

	/**
	 * Only swaps the stored reference; the inflated child stays in the layout, while getImgClip
	 * now returns the new one.
	 */
	public void setImgClip(ImageView imgClip) {
		this.imgClip = imgClip;
	}

	public TextView getTitolo() {
		return titolo;
	}

	public void setTitolo(TextView titolo) {
		this.titolo = titolo;
	}
	
	
}

package it.teldenor.madeinsud.menudrawer;

import android.content.Context;

import it.teldenor.madeinsud.R;

import java.util.ArrayList;

public class MainMenu {
	
	/* Items è la collection che contiene tutti
	 * gli elementi di tipo MenuItems
	 */
	public static ArrayList<MenuItems> Items;
	
	/* Metodo statico per il caricamento del Modello
	 * contenente la lista degli elementi di tipo MenuItems
	 */
	
	public static void LoadModel(Context context) {
		// A new list is built on every call, so references to the previous Items keep the old
		// list.
		Items = new ArrayList<MenuItems>();
		// The two arrays are paired by index, so menu_item_image must have at least as many
		// entries as menu_item.
		String[] mMenuItem = context.getResources().getStringArray(R.array.menu_item);
		String[] mMenuItemImage = context.getResources().getStringArray(R.array.menu_item_image);
		for (int i = 0; i < mMenuItem.length; i++) {
			// getIdentifier returns 0 when no drawable has that name.
			int image = context.getResources().getIdentifier(mMenuItemImage[i], "drawable", context.getPackageName());
			// Ids start at 1, so the third entry gets Id 3.
			Items.add(new MenuItems(i + 1, image , mMenuItem[i]));
		}
	}
	
	
	/* Metodo di ricerca di un elemento all'interno della collection
	* Items.
	* Return null se non trova nessun elemento in corrispondenza
	* dell'id passato
	*/
	public static MenuItems GetbyId(int id) {
		// LoadModel must have run first, because Items is null until then.
		for ( MenuItems Item : Items) {
		if (Item.Id == id) return Item;
		}
		return null;
	}
}

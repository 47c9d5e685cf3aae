/*
 * The app's single activity. On creation it loads the bundled JSON into the Application once,
 * fills the drawer from MainMenu and shows the first section. selectItem swaps the content frame's
 * fragment without a back stack, goToSecondaryFragment stacks one so that Back returns, and
 * goToActivity starts another activity with the given extras. The drawer's checked position
 * doubles as the current section, which onCreateOptionsMenu reads to offer "empty favourites" only
 * on that screen.
 */
package it.teldenor.madeinsud;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.teldenor.madeinsud.menudrawer.MainMenu;
import it.teldenor.madeinsud.menudrawer.MenuItems;
import it.teldenor.madeinsud.utils.PreferenceUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts every screen: the sections chosen from the drawer menu go in the content frame.
 */
public class MainActivity extends FragmentActivity {

	/**
	 * Serves as both the favourites drawer position and the options item id; onOptionsItemSelected
	 * relies on the two being equal.
	 */
	private static final int PREFERITI = 5;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The data file is read once per process and shared through the Application.
		if (MadeInSudApplication.getContext().getJSONFile() == null) {
			try {
				InputStream in = getAssets().open("madeinsud.json");
				// The "\\A" delimiter matches only the start of input, so next() returns the whole
				// stream as one token; an empty file makes next() throw NoSuchElementException,
				// which is not among the caught types.
				String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
				in.close();
				MadeInSudApplication.getContext().setJSONFile(new JSONObject(json));
			} catch (IOException | JSONException e) {
				// A failed read leaves the shared JSON null, so the next onCreate tries again.
				e.printStackTrace();
			}
		}

		// MainMenu.Items is handed to the adapter just below, so the model must be loaded first.
		MainMenu.LoadModel(this);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerList.setAdapter(new ArrayAdapter<MenuItems>(this,
				R.layout.row_menu_layout, MainMenu.Items) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The row layout's root must be a TextView for this cast; the text and left icon
				// then replace what the ArrayAdapter filled in.
				TextView voce = (TextView) super.getView(position, convertView, parent);
				MenuItems item = getItem(position);
				voce.setText(item.Name);
				voce.setCompoundDrawablesWithIntrinsicBounds(item.IconFile, 0, 0, 0);
				return voce;
			}
		});
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});

		// On recreation the fragment manager restores the section that was on screen, so Home is
		// selected only on a first start.
		if (savedInstanceState == null)
			selectItem(0);
	}

	public DrawerLayout getDrawer() {
		return mDrawerLayout;
	}

	/**
	 * Shows the section at this position of the menu_item array.
	 */
	public void selectItem(int position) {
		Fragment fragment;
		Bundle args = new Bundle();
		// Positions 2, 3 and 4 share PiuVistiFragment and differ only in "lista" ("personaggi",
		// none, "suoni"); position 0 and any unmatched position show Home.
		switch (position) {
		case 1:
			fragment = new PuntateFragment();
			break;
		case 2:
			fragment = new PiuVistiFragment();
			args.putString("lista", "personaggi");
			break;
		case 3:
			fragment = new PiuVistiFragment();
			break;
		case 4:
			fragment = new PiuVistiFragment();
			args.putString("lista", "suoni");
			break;
		case PREFERITI:
			fragment = new PreferitiFragment();
			break;
		default:
			fragment = new HomeFragment();
		}
		// Every fragment gets a Bundle, possibly empty, so getArguments() is never null for the
		// sections.
		fragment.setArguments(args);
		// No back stack here: Back from a section leaves the activity instead of returning to the
		// previous section.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).commit();

		mDrawerList.setItemChecked(position, true);
		// Menu ids start at 1.
		setTitle(MainMenu.GetbyId(position + 1).Name);
		// Rebuilds the options menu, so onCreateOptionsMenu sees the new checked position and adds
		// or drops the empty-favourites item.
		invalidateOptionsMenu();
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	/**
	 * Added to the back stack, so Back pops back to the calling section. Title and checked drawer
	 * item stay unchanged.
	 */
	public void goToSecondaryFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).addToBackStack(null)
				.commit();
	}

	public void goToActivity(Class<?> activity, Bundle extras) {
		Intent intent = new Intent(this, activity);
		intent.putExtras(extras);
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The checked menu entry is the section on screen.
		if (mDrawerList.getCheckedItemPosition() == PREFERITI)
			menu.add(Menu.NONE, PREFERITI, Menu.NONE, R.string.svuota_preferiti);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == PREFERITI) {
			// Reselecting rebuilds the favourites fragment, so the list shows the now empty store.
			PreferenceUtility.resetFavorite(this);
			selectItem(PREFERITI);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

/*
 * Slide-out menu fragment that builds five options by pairing titles from the options_menu string
 * array with fixed icons by index. It shows them through an inner ArrayAdapter, and a tap closes
 * the slide-out and starts the matching screen or store page. The string array must have at least
 * as many entries as pics, or the build loop throws and onCreateView shows an error dialog and
 * returns null. The host activity must be a MenuActivity, because clickItem casts to it.
 */
package itc.creciendo.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import itc.creciendo.applicationfree.AboutActivity;
import itc.creciendo.applicationfree.ConfigurationApp;
import itc.creciendo.applicationfree.EventActivity;
import itc.creciendo.applicationfree.MainApplication;
import itc.creciendo.applicationfree.R;
import itc.creciendo.dialogs.Messaging;
import itc.creciendo.general.BaseList;
import itc.creciendo.general.Functions;

public class MenuFragment extends Fragment {

	/**
	 * Adapter that fills the list_menu row layout from each Option, reusing the recycled row the
	 * ListView passes in when there is one.
	 */
	class adapter extends ArrayAdapter<Option> {
		Activity context;
		BaseList<Option> options;

		public adapter(Activity context, BaseList<Option> options) {
			super(context, R.layout.list_menu, options);
			this.context = context;
			this.options = options;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View item = convertView;
			// Inflate only when there is no recycled row; the title and icon are always set below,
			// so a reused row shows nothing stale.
			if (item == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				item = inflater.inflate(R.layout.list_menu, null);
			}

			// options is the same list given to super, so position indexes it just as the adapter
			// counts it.
			Option op = options.get(position);

			TextView title = (TextView) item
					.findViewById(R.listmenuIds.txtName); // Título
			ImageView thumb_image = (ImageView) item
					.findViewById(R.listmenuIds.list_image); // icon

			title.setText(op.title);
			// intPicture is an Integer that the cast unboxes, so a null icon would throw here.
			thumb_image.setImageResource((int) (op.intPicture));
			return item;
		}
	}

	/**
	 * Parallel arrays: menu[i] is the title and pics[i] the icon of row i.
	 */
	String[] menu;
	Integer[] pics;
	private adapter adapter;
	private ListView lista;

	private BaseList<Option> options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		try {
			menu = getResources().getStringArray(R.array.options_menu);

			// This order fixes both the icon shown in each row and which clickItem case that row
			// triggers.
			pics = new Integer[] { R.drawable.home,
					R.drawable.system_config_boot, R.drawable.config_date,
					R.drawable.androidmarket, R.drawable.info };

			View viewHost = inflater.inflate(R.layout.menu_fragment, null);

			lista = (ListView) viewHost
					.findViewById(R.menu_fragmentIds.lista);

			this.options = new BaseList<Option>();

			// The bound is pics.length, 5, so extra strings in menu are ignored and fewer than
			// five throw ArrayIndexOutOfBoundsException.
			for (int i = 0; i < pics.length; i++) {
				Option op = new Option();
				op.intPicture = pics[i];
				op.title = menu[i];
				options.add(op);
			}

			adapter = new adapter(getActivity(), this.options);
			// The list view refreshes by itself after changes made through the adapter's own add
			// or remove methods.
			adapter.setNotifyOnChange(true);
			lista.setAdapter(adapter);
			lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					clickItem(position);
				}

			});
			// A transparent cache color hint stops the list from drawing a solid background behind
			// rows while scrolling.
			lista.setCacheColorHint(0);
			return viewHost;
		} catch (Exception ex) {
			// Any failure while building the view is reported in a dialog that names the class and
			// method.
			Messaging
					.Show(getActivity(), "Error",
							"Error: " + ex.getMessage() + "\n Class: "
									+ this.getClass().getSimpleName()
									+ "\n Method: onCreateView.", "OK",
							R.drawable.error);
		}

		// Reached only after an error; the fragment then has no view.
		return null;
	}

	/**
	 * Maps a row position to an action in pics order: 0 main screen, 1 configuration, 2 events, 3
	 * store page, 4 about.
	 */
	private void clickItem(int position) {

		((MenuActivity) getActivity()).getSlideoutHelper().close();

		
		// The slide-out is closed before any case runs, so it is closed even when no case matches.
		switch (position) {
		case 0:
			Intent intentMain = new Intent(getActivity()
					.getApplicationContext(), MainApplication.class);
			startActivity(intentMain);
			break;
		case 1:
			Intent intent = new Intent(getActivity().getApplicationContext(),
					ConfigurationApp.class);
			startActivity(intent);
			break;
		case 2:
			Intent intentEvents = new Intent(getActivity()
					.getApplicationContext(), EventActivity.class);
			startActivity(intentEvents);
			break;
		case 3:
			ConnectivityManager cm = (ConnectivityManager) getActivity()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The store page opens only when connected; otherwise a long toast reports that there
			// is no internet.
			if (Functions.hasInternetConnection(cm)) {
				try {
					// The market scheme needs an installed store app; if none handles it,
					// startActivity throws and the catch retries with the web URL, whose own
					// startActivity call is not guarded.
					Intent intentMarket = new Intent(Intent.ACTION_VIEW);
					intentMarket.setData(Uri
							.parse("market://details?id=itc.creciendo.applicationfree"));
					startActivity(intentMarket);
				} catch (Exception ex) {
					Intent intentMarket = new Intent(Intent.ACTION_VIEW);
					intentMarket.setData(Uri
							.parse("http://market.android.com/details?id=itc.creciendo.applicationfree"));
					startActivity(intentMarket);
				}
			} else {
				Messaging.ShowToastLong(getActivity(),
						getResources().getString(R.string.Msg_Not_Internet));
			}
			break;
		case 4:
			Intent intentAbout = new Intent(getActivity()
					.getApplicationContext(), AboutActivity.class);
			startActivity(intentAbout);
			break;
		// pics has five entries, so position 5 is never produced by this list.
		case 5:
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}

	}

}

/*
 * Shows a reorderable list of features, each tied to a package, with installed ones first and the
 * rest after them. allItems comes from SystemAppList. reloadItems splits it by install state into
 * enabledItems and disabledItems, then builds orderedItems from the order stored through
 * InputMethodHelper; saveOrder writes that order back. A static ItemTouchHelper lets the user drag
 * only enabled rows and saves the order when a drag ends, and onCreateView moves it onto each new
 * RecyclerView by hand. The menu toggles edit mode and offers a Save item. A package receiver,
 * registered in onCreateView and removed in onDestroyView, reloads the list when a listed package
 * comes or goes.
 */
package app.about;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calvomex.samhelper.BaseApplication;
import com.calvomex.samhelper.R;
import com.calvomex.samhelper.SamHelper;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import app.manage.AnimatedListAdapter;

import app.util.AppHelper;

import helpers.InputMethodHelper;

import models.AppFeature;

import utils.PackageUtils;

public class LockLabsFragment extends Fragment {
	public View rootView;
	public static RecyclerView recyclerView;
	/**
	 * Every feature in the order SystemAppList gives; the other three lists are derived from it.
	 */
	public static ArrayList<AppFeature> allItems = new ArrayList<>();
	/**
	 * The list the screen shows and saveOrder persists: enabled features in saved order, then
	 * disabled ones.
	 */
	public static ArrayList<AppFeature> orderedItems = new ArrayList<>();
	/**
	 * Features whose package is installed; its size marks where the draggable rows end in
	 * orderedItems.
	 */
	public static ArrayList<AppFeature> enabledItems = new ArrayList<>();
	/**
	 * Features whose package is not installed; they always sit after every enabled feature.
	 */
	public static ArrayList<AppFeature> disabledItems = new ArrayList<>();
	public LinearLayoutManager layoutManager;
	public static AnimatedListAdapter adapter;
	/**
	 * Set in onCreateOptionsMenu; onOptionsItemSelected dereferences it, so the menu must exist
	 * before an item is chosen.
	 */
	public Menu menu;
	/**
	 * Static, so the flag is shared by every instance; the edit item toggles it.
	 */
	public static boolean editMode = false;
	/**
	 * The helper is static and survives each view, so onCreateView moves it onto each new list.
	 */
	public static ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

		@Override
		public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			int dragFlags = 0;

			// The grid check comes first because GridLayoutManager extends LinearLayoutManager; in
			// the other order a grid would get only vertical drags.
			if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
				// With ItemTouchHelper's constants UP=1, DOWN=2, LEFT=4 and RIGHT=8, a grid allows
				// dragging in all four directions.
				dragFlags = 4 | 8 | 1 | 2;
			} else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				// A linear list, as this fragment uses, allows only up and down.
				dragFlags = 2 | 1;
			}

			// Positions past the last enabled index, the disabled tail of orderedItems, return 0
			// and cannot be dragged; with 3 enabled items, positions 3 and up stay fixed.
			if (viewHolder.getAdapterPosition() > enabledItems.size() - 1) {
				return 0;
			}

			// drag directions in the drag and idle slots, no swipe
			return dragFlags << 16 | dragFlags;
		}

		@Override
		public final void clearView(RecyclerView.ViewHolder viewHolder) {
			// Runs when a drag ends, and from onCreateView for leftover recover animations; it
			// resets the row and then persists the order.
			final View view = viewHolder.itemView;
			Object originalElevation = view.getTag(R.id.item_elevation);
			// An elevation stored under the item_elevation tag is restored only if it is a Float,
			// and the tag is then cleared so a recycled view does not carry it.
			if (originalElevation instanceof Float) {
				ViewCompat.setElevation(view, (Float) originalElevation);
			}

			view.setTag(R.id.item_elevation, null);

			// Translation and scale are reset so a recycled row does not keep the offset or zoom
			// from the drag.
			view.setTranslationX(0f);
			view.setTranslationY(0f);
			viewHolder.itemView.setElevation(0);
			viewHolder.itemView.setScaleX(1f);
			viewHolder.itemView.setScaleY(1f);

			// saveOrder stores orderedItems as it stands now. The Handler binds to the current
			// thread's looper, so NotifyRunnable runs on a later pass of that loop, after this
			// callback returns.
			saveOrder();
			new android.os.Handler().post(new NotifyRunnable());
		}

	});

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.mArguments != null) {
			String argument1 = this.mArguments.getString("param1");
			String argument2 = this.mArguments.getString("param2");
		}

		setHasOptionsMenu(true);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		AppHelper.verifyAppIntegrity();
		rootView = inflater.inflate(R.layout.fragment_list, container, false);

		// All four static lists are emptied first, so reopening the screen does not duplicate
		// entries.
		allItems.clear();
		orderedItems.clear();
		enabledItems.clear();
		disabledItems.clear();
		allItems.addAll(new SystemAppList());
		// reloadItems reads allItems, so it must follow the addAll above.
		reloadItems();
		recyclerView = rootView.findViewById(R.id.list);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(RecyclerView.VERTICAL);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new AnimatedListAdapter(this.getActivity());
		recyclerView.setAdapter(adapter);
		// attach the drag helper to the list, detaching it from the list it served before
		RecyclerView attached = touchHelper.mRecyclerView;
		// When the helper already serves this very list the whole block is skipped, so nothing is
		// registered twice on it.
		if (attached != recyclerView) {
			if (attached != null) {
				attached.removeItemDecoration(touchHelper);
				RecyclerView previous = touchHelper.mRecyclerView;
				RecyclerView.OnItemTouchListener touchListener = touchHelper.mOnItemTouchListener;
				previous.mOnItemTouchListeners.remove(touchListener);
				// If the old list is mid-gesture with the helper's listener intercepting, that
				// reference is dropped so the old list stops routing events to the helper.
				if (previous.mInterceptingOnItemTouchListener == touchListener) {
					previous.mInterceptingOnItemTouchListener = null;
				}
				ArrayList attachListeners = touchHelper.mRecyclerView.mOnChildAttachStateListeners;
				if (attachListeners != null) {
					attachListeners.remove(touchHelper);
				}
				int size = touchHelper.mRecoverAnimations.size();
				while (--size >= 0) {
					ItemTouchHelper.RecoverAnimation recoverAnimation = (ItemTouchHelper.RecoverAnimation) touchHelper.mRecoverAnimations.get(0);
					touchHelper.mCallback.clearView(recoverAnimation.mViewHolder);
				}
				touchHelper.mRecoverAnimations.clear();
				touchHelper.mOverdrawChild = null;
				VelocityTracker velocityTracker = touchHelper.mVelocityTracker;
				if (velocityTracker != null) {
					// The VelocityTracker is recycled back to its pool and nulled so it is not
					// used again.
					velocityTracker.recycle();
					touchHelper.mVelocityTracker = null;
				}
				ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.mItemTouchHelperGestureListener;
				if (gestureListener != null) {
					// Turning off long-press reaction keeps a pending long press on the old list
					// from starting a drag.
					gestureListener.mShouldReactToLongPress = false;
					touchHelper.mItemTouchHelperGestureListener = null;
				}
				if (touchHelper.mGestureDetector != null) {
					touchHelper.mGestureDetector = null;
				}
			}
			touchHelper.mRecyclerView = recyclerView;
			if (recyclerView != null) {
				// The swipe velocity limits come from dimension resources read through the new
				// list, and the slop is the platform's scaled touch slop for its context.
				Resources resources = recyclerView.getResources();
				touchHelper.mSwipeEscapeVelocity = resources.getDimension(2131100168);
				touchHelper.mMaxSwipeVelocity = resources.getDimension(2131100167);
				touchHelper.mSlop = ViewConfiguration.get(touchHelper.mRecyclerView.getContext()).getScaledTouchSlop();
				// ItemTouchHelper is an item decoration, so adding it lets it draw the dragged
				// row. The touch listener feeds it gestures, and as a child-attach listener it
				// learns when rows leave the list.
				touchHelper.mRecyclerView.addItemDecoration(touchHelper);
				RecyclerView current = touchHelper.mRecyclerView;
				RecyclerView.OnItemTouchListener touchListener = touchHelper.mOnItemTouchListener;
				current.mOnItemTouchListeners.add(touchListener);
				RecyclerView host = touchHelper.mRecyclerView;
				// The attach-listener list is created on first use, so it may still be null on a
				// fresh list.
				if (host.mOnChildAttachStateListeners == null) {
					host.mOnChildAttachStateListeners = new ArrayList<>();
				}
				host.mOnChildAttachStateListeners.add(touchHelper);
				// A new gesture listener and detector are built for the new list's context; long
				// presses on rows reach the helper through them.
				touchHelper.mItemTouchHelperGestureListener = touchHelper.new ItemTouchHelperGestureListener();
				Context context = touchHelper.mRecyclerView.getContext();
				ItemTouchHelper.ItemTouchHelperGestureListener gestureListener = touchHelper.mItemTouchHelperGestureListener;
				touchHelper.mGestureDetector = new GestureDetectorCompat(context, gestureListener);
			}
		}
		androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) this.getActivity()).getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.show();
			TextView titleText = this.getActivity().findViewById(R.id.txt_pagetitle);
			TextView titleTextCtl = this.getActivity().findViewById(R.id.txt_pagetitlectl);
			titleText.setText(R.string.lock_labs_title);
			titleTextCtl.setText(R.string.lock_labs_title);
			Animation textFadeInAnimation = AnimationUtils.loadAnimation(SamHelper.context, com.calvomex.samhelper.R.anim.fade);
			titleText.setAnimation(textFadeInAnimation);
			titleTextCtl.setAnimation(textFadeInAnimation);
		}
		BaseApplication.currentFragment = "FragmentLockLabs";

		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		// Paired with the unregister call in onDestroyView; the "package" scheme is what lets the
		// filter match package broadcasts.
		SamHelper.context.registerReceiver(receiver, filter);
		// Each new view starts out of edit mode, matching the Save item that onCreateOptionsMenu hides.
		editMode = false;

		return rootView;
	}

	public BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Uri data = intent.getData();
			// For package broadcasts the scheme-specific part of the URI is the package name.
			String packageName = data.getSchemeSpecificPart();
			// An added package reloads only if it belongs to a disabled feature, and a removed one
			// only if it belongs to an enabled feature; installing a package no feature uses
			// changes nothing.
			if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
				for (AppFeature feature : disabledItems) {
					if (feature.packageName.equals(packageName)) {
						System.out.println(packageName);
						reloadItems();
						adapter.notifyDataSetChanged();
						// reloadItems rebuilds the very list being iterated, so leaving the loop
						// at once avoids a ConcurrentModificationException on the next step.
						break;
					}
				}
			} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
				for (AppFeature feature : enabledItems) {
					if (feature.packageName.equals(packageName)) {
						System.out.println(packageName);
						reloadItems();
						adapter.notifyDataSetChanged();
						break;
					}
				}
			}
		}
	};

	@Override
	public final void onDestroyView() {
		this.mCalled = true;
		SamHelper.context.unregisterReceiver(receiver);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// This lookup and cast run for every item, so the activity must hold collapsingLayout
		// inside an AppBarLayout even for items this method does not handle.
		AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) ((CollapsingToolbarLayout) getActivity().findViewById(R.id.collapsingLayout)).getLayoutParams();
		switch (id) {
			// Edit toggles editMode, swaps the icon, shows or hides Save and retitles the item;
			// the app bar collapses only when editing begins.
			case R.id.menu_edit:
				if (editMode) {
					editMode = false;
					item.setIcon(com.calvomex.samhelper.R.drawable.ic_lock);
					menu.findItem(R.id.menu_save).setVisible(false);
					menu.findItem(R.id.menu_edit).setTitle(R.string.edit);
				} else {
					editMode = true;
					SamHelper.appBarLayout.setExpanded(false);
					item.setIcon(com.calvomex.samhelper.R.drawable.ic_edit);
					menu.findItem(R.id.menu_save).setVisible(true);
					menu.findItem(R.id.menu_edit).setTitle(R.string.editing);
				}
				((Vibrator) SamHelper.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2);
				// Every row is rebound after the mode change.
				adapter.notifyDataSetChanged();
				return true;
			case R.id.menu_save:
				// Save regroups allItems by install state in allItems order, so any dragged order
				// is dropped. It then stores an empty list through InputMethodHelper, replacing
				// the order saveOrder kept.
				orderedItems.clear();
				enabledItems.clear();
				disabledItems.clear();
				for (AppFeature feature : allItems) {
					if (PackageUtils.isPackageInstalled(SamHelper.context, feature.packageName)) {
						enabledItems.add(feature);
					} else {
						disabledItems.add(feature);
					}
				}
				orderedItems.addAll(enabledItems);
				orderedItems.addAll(disabledItems);
				adapter.notifyDataSetChanged();
				ArrayList<String> packageList = new ArrayList<>();
				InputMethodHelper.putList(SamHelper.context, packageList);
				((Vibrator) SamHelper.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(2);
				return true;
			default:
				return false;
		}
	}


	@Override
	public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		// The menu is cleared first so the host activity's items do not sit beside Edit and Save.
		inflater.inflate(R.menu.menu_save, menu);
		// The menu is kept so onOptionsItemSelected can show or hide Save.
		this.menu = menu;
		menu.findItem(R.id.menu_save).setVisible(false);
	}


	/**
	 * Builds orderedItems in three parts: enabled features in saved order, then enabled features
	 * the saved list missed, in allItems order, then all disabled features. Example: allItems A,
	 * B, C with A and C installed and saved list [C, X]: C matches first, A is appended, and B
	 * comes last, giving C, A, B; X has no enabled match and is skipped.
	 */
	public final void reloadItems() {
		enabledItems.clear();
		disabledItems.clear();
		orderedItems.clear();
		for (AppFeature feature : allItems) {
			if (PackageUtils.isPackageInstalled(SamHelper.context, feature.packageName)) {
				enabledItems.add(feature);
			} else {
				disabledItems.add(feature);
			}
		}
		ArrayList<String> packageList = new ArrayList<>();
		packageList.clear();
		// getList is called twice, the first time only as a null check; a null result means no
		// saved order, and enabled features keep allItems order.
		if (InputMethodHelper.getList(getActivity()) != null) {
			packageList.addAll(InputMethodHelper.getList(getActivity()));
			// The emptiness check is made on the list's string form, not its size.
			if (!InputMethodHelper.isEmpty(packageList.toString())) {
				for (String pack : packageList) {
					for (AppFeature feature : enabledItems) {
						if (feature.packageName.equals(pack)) {
							orderedItems.add(feature);
							break;
						}
					}
				}
				// temp holds the features already placed, so the second pass adds only enabled
				// features the saved order did not name.
				final ArrayList<AppFeature> temp = new ArrayList<>(orderedItems);
				for (AppFeature feature : enabledItems) {
					if (!temp.contains(feature)) {
						orderedItems.add(feature);
						temp.add(feature);
					}
				}
			} else {
				orderedItems.addAll(enabledItems);
			}
		} else {
			orderedItems.addAll(enabledItems);
		}
		orderedItems.addAll(disabledItems);
	}

	/**
	 * Persists the package names of every feature in orderedItems, disabled ones included, in
	 * display order; reloadItems later matches them only against enabled features.
	 */
	public static void saveOrder() {
		ArrayList<String> packageList = new ArrayList<>();
		for (AppFeature feature : orderedItems) {
			packageList.add(feature.packageName);
		}
		InputMethodHelper.putList(SamHelper.context, packageList);
	}

}

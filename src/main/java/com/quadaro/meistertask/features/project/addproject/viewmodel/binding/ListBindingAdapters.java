/*
 * Keeps a ViewGroup's children in step with a list by inflating one data-bound view per item from
 * a layout resource, setting the item as the layout's data variable and passing clicks on that
 * view, with the item, to a listener. setItems compares the old and new list and layout by
 * reference, rebuilds the children, and for an ObservableList attaches one callback stored on the
 * container under a listener tag id, so a later call can find it and detach it. That callback
 * applies each change notification to the children by index: a full rebuild, in-place replacement,
 * insertion, move or removal, so child i stays the view for list item i. A layout id of 0 leaves
 * the container empty and turns the range updates into no-ops.
 */
package com.quadaro.meistertask.features.project.addproject.viewmodel.binding;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ListenerUtil;

import com.quadaro.meistertask.BR;
import com.quadaro.meistertask.R;

import java.util.List;

public class ListBindingAdapters {

	/**
	 * click listener for an item view in the container
	 */
	public interface ItemClickListener<T> {
		/**
		 * Receives the list element whose inflated view was tapped.
		 */
		void onItemClick(T item);
	}

	/**
	 * When the list reference and the layout id are both unchanged, nothing is touched, even if
	 * the listener differs.
	 */
	public static <T> void setItems(ViewGroup container, List<T> oldItems, @LayoutRes int oldLayout, ItemClickListener<T> oldItemClickListener, List<T> newItems, @LayoutRes int newLayout, ItemClickListener<T> newItemClickListener) {
		if (!(oldItems == newItems && oldLayout == newLayout)) {
			// The callback is looked up on the container itself, so each container carries at most
			// one tracked callback across calls.
			ChildListChangeCallback callback =
					(ChildListChangeCallback) ListenerUtil.getListener(container, R.id.list_bindings_child_data_callback);

			//we replace callback only we replacing or removing list
			if (oldItems != newItems && callback != null && oldItems instanceof ObservableList) {
				((ObservableList<T>) oldItems).removeOnListChangedCallback(callback);
			}

			// A null list empties the container; any tracked callback stays on the container and
			// was detached just above if the old list was observable.
			if (newItems == null) {
				container.removeAllViews();
			} else {
				// A plain list gets no callback, so its later mutations show only when setItems
				// runs again with a different list or layout.
				if (newItems instanceof ObservableList) {
					if (callback == null) {
						callback = new ChildListChangeCallback(container, newLayout, newItemClickListener);
						ListenerUtil.trackListener(container, callback, R.id.list_bindings_child_data_callback);
					} else {
						callback.setLayoutRes(newLayout);
					}
					// Registering only on a new reference avoids adding the same callback twice to
					// a list it already observes, as when only the layout changed.
					if (newItems != oldItems) {
						((ObservableList<T>) newItems).addOnListChangedCallback(callback);
					}
				}
				addItemViews(container, newLayout, newItems, newItemClickListener);
			}
		}
	}


	/**
	 * All children are removed first, so a layout id of 0 leaves the container empty; items must
	 * be non-null here.
	 */
	private static void addItemViews(ViewGroup container, @LayoutRes int layoutRes, List<?> items, ItemClickListener itemClickListener) {
		container.removeAllViews();
		if (layoutRes == 0) {
			return;
		}
		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < items.size(); i++) {
			final Object item = items.get(i);
			final ViewDataBinding itemBinding = createItemBinding(inflater, container, layoutRes, item);
			// Each listener captures its own item, so a click reports the element bound at build
			// time; a null listener makes clicks do nothing.
			itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null)
						itemClickListener.onItemClick(item);
				}
			});
			container.addView(itemBinding.getRoot());
		}
	}

	private static ViewDataBinding createItemBinding(LayoutInflater inflater, ViewGroup container, @LayoutRes int layoutRes, Object item) {
		// attachToParent is false so the caller chooses the index at which the root is added.
		ViewDataBinding itemBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
		// setVariable returns false when the layout has no 'data' variable; the binding is still
		// returned and added without the item, and a warning names the layout resource.
		if (!itemBinding.setVariable(BR.data, item)) {
			String viewName = container.getResources().getResourceEntryName(layoutRes);
			Log.w("ListBindingAdapters", "There is no variable 'data' in layout " + viewName);
		}
		return itemBinding;
	}

	/**
	 * Mirrors each list notification onto the same container by child index and assumes children
	 * and list items stay aligned one to one.
	 */
	private static class ChildListChangeCallback extends ObservableList.OnListChangedCallback {

		private final ViewGroup container;
		private int layoutRes;
		private ItemClickListener itemClickListener;

		public ChildListChangeCallback(ViewGroup container, int layoutRes, ItemClickListener itemClickListener) {
			this.container = container;
			this.layoutRes = layoutRes;
			this.itemClickListener = itemClickListener;
		}

		public void setLayoutRes(int layoutRes) {
			this.layoutRes = layoutRes;
		}

		@Override
		public void onChanged(ObservableList sender) {
			// An unspecified change gives no range, so every child is rebuilt from the current
			// list.
			addItemViews(container, layoutRes, sender, itemClickListener);
		}

		@Override
		public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
			// With layout 0 the container has no children, so the index edits below would fail;
			// the same guard opens each range handler.
			if (layoutRes == 0) {
				return;
			}
			LayoutInflater inflater = (LayoutInflater) container.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			clearViews(container);

			// Replaces each changed child in place: positionStart 2 and itemCount 2 remove and
			// re-inflate children 2 and 3 at the same indices.
			for (int i = positionStart, l = positionStart + itemCount; i < l; i++) {
				Object item = sender.get(i);
				ViewDataBinding binding = createItemBinding(inflater, container, layoutRes, item);
				binding.setVariable(BR.data, sender.get(i));
				setItemClickListener(binding.getRoot(), itemClickListener, item);

				container.removeViewAt(i);
				container.addView(binding.getRoot(), i);
			}
		}

		@Override
		public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
			if (layoutRes == 0) {
				return;
			}

			clearViews(container);
			LayoutInflater inflater = (LayoutInflater) container.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Walks the range backwards and always inserts at positionStart, so inserting a, b, c
			// at 1 adds c, then b, then a at 1, leaving a, b, c at indices 1 to 3.
			for (int i = positionStart + itemCount - 1; i >= positionStart; i--) {
				Object item = sender.get(i);
				ViewDataBinding binding = createItemBinding(inflater, container, layoutRes, item);
				setItemClickListener(binding.getRoot(), itemClickListener, item);
				container.addView(binding.getRoot(), positionStart);
			}
		}

		@Override
		public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
			if (layoutRes == 0) {
				return;
			}

			clearViews(container);

			// Each pass takes the child now at fromPosition; moving from 0 to 3 with itemCount 2
			// over A B C D E gives B C D A E, then C D A B E.
			for (int i = 0; i < itemCount; ++i) {
				View view = container.getChildAt(fromPosition);
				container.removeViewAt(fromPosition);
				int insertPosition = fromPosition > toPosition ? toPosition + i : toPosition;
				container.addView(view, insertPosition);
			}
		}

		@Override
		public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
			if (layoutRes == 0) {
				return;
			}

			clearViews(container);

			// Removing at one index repeatedly works because later children shift down:
			// positionStart 1 and itemCount 2 remove the original children 1 and 2.
			for (int i = 0; i < itemCount; i++) {
				container.removeViewAt(positionStart);
			}
		}
	}

	// Intentionally does nothing.
	private static void clearViews(ViewGroup container) {
	}

	/**
	 * Replaces any earlier click listener on the view; a null listener makes taps a no-op.
	 */
	private static void setItemClickListener(View view, final ItemClickListener itemClickListener, final Object item) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (itemClickListener != null)
					itemClickListener.onItemClick(item);
			}
		});
	}
}

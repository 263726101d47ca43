// Stand-in for the maker's engine and renderer (not served by any registry): written from its callers.
package com.jalreto.game.engine;

import java.util.ArrayList;

/**
 * A group of objects that act and draw in the order they were added. Given a class, it is also a
 * pool: obtain() brings back a disabled member, or makes a new one.
 */
public class GameObjectList<T extends GameObject> extends GameObject {

	public final ArrayList<T> items = new ArrayList<T>();
	private final Class<T> kind;

	public GameObjectList(Class<T> kind) {
		this.kind = kind;
		show();
	}

	public void add(T item) {
		items.add(item);
	}

	/** A member shown and reset, reused when one is disabled. */
	public T obtain() {
		T item = null;
		for (T t : items)
			if (!t.enabled) {
				item = t;
				break;
			}
		if (item == null) {
			try {
				item = kind.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			items.add(item);
		}
		item.show();
		item.onReset();
		return item;
	}

	@Override
	public void onAction() {
		// Members added while acting act in the same frame.
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).enabled)
				items.get(i).onAction();
	}

	@Override
	public void onRender() {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).enabled && items.get(i).visible)
				items.get(i).onRender();
	}

	@Override
	public void onPause() {
		for (int i = 0; i < items.size(); i++)
			items.get(i).onPause();
	}

	@Override
	public void onResume() {
		for (int i = 0; i < items.size(); i++)
			items.get(i).onResume();
	}
}

/*
 * isSection is always false, which gives the item EntryAdapter's entry layout and view type 1.
 */
package com.seltelor.bean;

/**
 * A text row of the Introduction list.
 */
public class EntryItem implements Item {

	String title;

	public EntryItem(String title) {
		super();
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return false;
	}
}

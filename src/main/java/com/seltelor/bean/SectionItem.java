/*
 * isSection is always true, which gives the item EntryAdapter's heading layout and view type 0.
 */
package com.seltelor.bean;

/**
 * A heading row of the Introduction list.
 */
public class SectionItem implements Item {

	String title;

	public SectionItem(String title) {
		super();
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		return true;
	}
}

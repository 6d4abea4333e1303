/*
 * The one field is set in the constructor and read through getImageUrl by the gallery adapters.
 */
package com.seltelor.bean;

/**
 * The URL of one of the party's images.
 */
public class ImageUrlListBean {

	String imageUrl;

	public ImageUrlListBean(String imageUrl) {
		super();
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}

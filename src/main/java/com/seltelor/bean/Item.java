/*
 * Declares a single query that lets list entries report whether they are sections.
 */
package com.seltelor.bean;

public interface Item {
	 public boolean isSection();
	}

/*
 * Builds the account table once at construction, reading its preferences, and always hands out
 * that same instance.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;

/**
 * Holds the store tables loaded at start.
 */
public class TableLoad {
	private PersonalAccountTable mPersonalAccountTable;

	public TableLoad(Context pContext) {
		mPersonalAccountTable = new PersonalAccountTable(pContext);
	}

	public PersonalAccountTable getmPersonalAccountTable() {
		return mPersonalAccountTable;
	}
}

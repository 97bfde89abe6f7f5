/*
 * Holds one account's gold count as a plain mutable value, read and written by
 * PersonalAccountTable.
 */
package com.nordelio.games.common.store.data;

public class PersonalAccount {
	private int mGolden_count;

	public PersonalAccount(int pGolden_count) {
		this.mGolden_count = pGolden_count;
	}

	public int getGolden_count() {
		return mGolden_count;
	}

	public void setGolden_count(int pGolden_count) {
		this.mGolden_count = pGolden_count;
	}
}

/*
 * Keeps the preferences handle opened at construction and a list of accounts, each stored under
 * golden_count_ plus its list index. The constructor reads only index 0, defaulting to 0. write
 * stores every account in the list, including any added to the live list that
 * getPersonalAccountList returns.
 */
package com.nordelio.games.common.store.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The player accounts, kept in SharedPreferences: one account by default.
 */
public class PersonalAccountTable {
	private static final String PREFERENCES_NAME = "personal_account";

	private SharedPreferences mPreferences;
	private List<PersonalAccount> mPersonalAccountList = new ArrayList<PersonalAccount>();

	public PersonalAccountTable(Context pContext) {
		mPreferences = pContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		mPersonalAccountList.add(new PersonalAccount(mPreferences.getInt("golden_count_0", 0)));
	}

	public List<PersonalAccount> getPersonalAccountList() {
		return mPersonalAccountList;
	}

	public void write() {
		SharedPreferences.Editor editor = mPreferences.edit();
		for (int i = 0; i < mPersonalAccountList.size(); i++) {
			editor.putInt("golden_count_" + i, mPersonalAccountList.get(i).getGolden_count());
		}
		editor.apply();
	}
}

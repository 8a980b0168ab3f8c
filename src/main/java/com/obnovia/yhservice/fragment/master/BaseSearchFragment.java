/*
 * Contract for fragments that accept a search term from outside and run a query with it.
 */
package com.obnovia.yhservice.fragment.master;

import com.obnovia.yhservice.base.BaseFragment;

public abstract class BaseSearchFragment extends BaseFragment {
    public abstract void setSearch(String searchValue);
    public abstract void search();
}

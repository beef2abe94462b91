/*
 * Serves a fixed list of fragments to a ViewPager: each page position indexes the list, and a
 * page's tab title comes from the fragment when it is a BaseFragment.
 */
package cn.zenmedor.edr_t.modules.main.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.zenmedor.edr_t.base.BaseFragment;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    /**
     * The list reference is kept as given, so the pages are exactly its entries in order.
     */
    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if(fragmentList != null && fragmentList.size() > 0 && position < fragmentList.size()){
            return fragmentList.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = getItem(position);
        if(fragment instanceof BaseFragment){
            return ((BaseFragment)fragment).getTitle();
        }
        // Pages that are not BaseFragments, and positions past the end, get an empty title.
        return "";
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

}

/*
 * Supplies five question pages to a view pager, building each page fragment from the map entry
 * keyed by its zero-based position.
 */
package customui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import model.test.QuestionAnswer;

public class PagerAdapter extends FragmentPagerAdapter {

    HashMap<Integer, ArrayList<QuestionAnswer>> mapQueAns = new HashMap<>();

    public PagerAdapter(FragmentManager fragmentManager, HashMap<Integer, ArrayList<QuestionAnswer>> mapQueAns) {
        super(fragmentManager);
        this.mapQueAns= mapQueAns;
    }



    @Override
    public Fragment getItem(int position) {
        // Page numbers start at 1, so position 4 becomes page 5 and is flagged last; a position
        // with no map entry gets a null list.
        return PageFragment.newInstance(position + 1, position == getCount() - 1, mapQueAns.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + (position + 1);
    }

    @Override
    public int getCount() {
        return 5;
    }
}

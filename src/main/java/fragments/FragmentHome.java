/*
 * Hosts three tabs and shows a child fragment for the selected one inside containerHome.
 * onViewCreated adds the tabs, gives them equal widths and colors them by user agent. It then
 * loads the itinerary child for the initially selected first tab. Only after that is the selection
 * listener attached, so setting up the tabs does not trigger a second load. Each later selection
 * replaces the child with a new instance.
 */
package fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentHomeBinding;
import com.google.android.material.tabs.TabLayout;

import utils.Constants;

public class FragmentHome extends BaseFragment<FragmentHomeBinding> {
    FragmentHomeBinding binding;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        addTabs();
        loadSubFragment(new FragmentItinerary());
        tabChangeEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void addTabs() {
        // The ids 1 to 3 are not used for dispatch; the listener switches on position, 0 to 2.
        binding.tblHome.addTab(binding.tblHome.newTab().setId(1).setText(getResources().getString(R.string.tabACTIVITIES)));
        binding.tblHome.addTab(binding.tblHome.newTab().setId(2).setText(getResources().getString(R.string.tabCLASSES)));
        binding.tblHome.addTab(binding.tblHome.newTab().setId(3).setText(getResources().getString(R.string.tabACCOMMODATION)));
        allotEachTabWithEqualWidth();
        changeColorCurrentScreen();
    }

    private void changeColorCurrentScreen() {
        // A null or unknown agent falls to colorPrimary, because equalsIgnoreCase(null) is false.
        if(Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())){
            changeTopBarColor(R.color.skyBlue);
        }  else if(Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())){
            changeTopBarColor(R.color.red);

        }else{
            changeTopBarColor(R.color.colorPrimary);
        }

    }

    private void changeTopBarColor( int color) {
        binding.tblHome.setSelectedTabIndicatorColor(getResources().getColor(color));
        // Unselected tabs use black_9e, and the selected tab uses the agent color.
        binding.tblHome.setTabTextColors(getResources().getColor(R.color.black_9e), getResources().getColor(color));
    }

    private void allotEachTabWithEqualWidth() {
        // Assumes the first child of the TabLayout is the strip holding one view per tab, laid out
        // by a LinearLayout, since the cast below depends on that.
        ViewGroup slidingTabStrip = (ViewGroup) binding.tblHome.getChildAt(0);
        for (int i = 0; i < binding.tblHome.getTabCount(); i++) {
            View tab = slidingTabStrip.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            // Equal weights share the width evenly, so each of the three tabs gets a third.
            layoutParams.weight = 1;
            tab.setLayoutParams(layoutParams);
        }
    }

    private void tabChangeEvent() {
        binding.tblHome.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to the itinerary, 1 to classes and 2 to accommodation. A new
                // instance each time means a child's state is not kept across tab switches.
                switch (tab.getPosition()) {
                    case 0:
                        loadSubFragment(new FragmentItinerary());
                        break;
                    case 1:
                        loadSubFragment(new FragmentClasses());
                        break;
                    case 2:
                        loadSubFragment(new FragmentAccommodation());
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void loadSubFragment(Fragment fragment) {
        FragmentTransaction addTransect = getChildFragmentManager().beginTransaction();
        addTransect.replace(R.id.containerHome, fragment);
        // commitNow runs synchronously, so the child is attached before this returns. Such a
        // transaction cannot be added to the back stack, so Back does not step through tabs.
        addTransect.commitNow();
    }
}

package com.sellerex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import testsupport.AppTest;

/** What the main screen's tests share: finding the shown section and reading list rows. */
final class MainScreens {

    private MainScreens() {
    }

    /** The section the main screen shows now. */
    static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Taps a bottom navigation item and returns the section it opened. */
    static Fragment open(MainActivity main, int navItemId) {
        main.binding.incContent.incContaint.bottomNavigationView.setSelectedItemId(navItemId);
        return shown(main);
    }

    /** Taps a tab of Home and returns the fragment it shows under the tabs. */
    static Fragment homeTab(MainActivity main, int position) {
        Fragment home = shown(main);
        TabLayout tabs = home.getView().findViewById(R.id.tblHome);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getChildFragmentManager().findFragmentById(R.id.containerHome);
    }

    /** The fragment in a container of another fragment, once its transaction ran. */
    static Fragment child(Fragment parent, int containerId) {
        shadowOf(Looper.getMainLooper()).idle();
        return parent.getChildFragmentManager().findFragmentById(containerId);
    }

    /** Lays the list out tall enough for every row and returns the row views in order. */
    static List<View> rows(RecyclerView list) {
        AppTest.layOut(list, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, holder);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** The number of rows a list's adapter holds, 0 before it has one. */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text of a view under root, or null when it is not shown. */
    static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}

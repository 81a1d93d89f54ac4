/*
 * Shows a facility list in a four-column grid. The list is not loaded here; a caller pushes it in
 * through setArrayList. setArrayList replaces the contents of the list the adapter holds and then
 * runs onResume. onResume notifies the adapter and switches between the grid and the no-data
 * panel.
 */
package fragments;

import adapter.FacilityAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentFacilityBinding;

import java.util.ArrayList;
import java.util.List;

import model.accommodation.Facility;

import utils.AutoFitGridLayoutManager;
import utils.ItemOffsetDecoration;

public class FragmentFacilities extends BaseFragment<FragmentFacilityBinding> implements FacilityAdapter.ItemListener {

    FragmentFacilityBinding binding;
    private ArrayList<Facility> arrayList = new ArrayList<>();
    FacilityAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        // Turns off the grid's own nested scrolling, so scrolling is left to an enclosing scroll
        // container.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new FacilityAdapter(getContext(), arrayList, this);
        binding.recyclerView.setAdapter(adapter);
        new AutoFitGridLayoutManager(getContext(), 250);
        // The column count is fixed at four, whatever the screen width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        binding.recyclerView.setLayoutManager(
                gridLayoutManager
        );
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(),R.dimen.item_offset);
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_facility;
    }

    @Override
    public void onItemClick(Facility item) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (arrayList != null) {
            // If setArrayList runs before the view exists, adapter is null. showEmptyView then
            // throws on the null binding, and setArrayList's catch absorbs it. The stored data
            // appears at the next real onResume.
            if (adapter != null) adapter.notifyDataSetChanged();
            showEmptyView();
        }
    }

    private void showEmptyView() {

        if (arrayList == null || arrayList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument is ignored and keeps the previous contents. An empty list clears the grid
     * and shows the no-data panel.
     */
    public void setArrayList(List<Facility> arrayList) {
        if (arrayList != null) {
            this.arrayList.clear();
            this.arrayList.addAll(arrayList);
            try {
                onResume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

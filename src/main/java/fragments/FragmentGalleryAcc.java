/*
 * Shows accommodation photos in a two-column grid. The photos arrive through setArrayList, not
 * from a request made here. setArrayList refills the list the adapter holds and then runs
 * onResume. onResume notifies the adapter and switches between the grid and the no-data panel.
 */
package fragments;

import adapter.GalleryAccommodationAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentGalleryAccBinding;

import java.util.ArrayList;
import java.util.List;

import model.accommodation.GallaryPhoto;

import utils.ItemOffsetDecoration;

public class FragmentGalleryAcc extends BaseFragment<FragmentGalleryAccBinding> implements GalleryAccommodationAdapter.ItemListener {

    FragmentGalleryAccBinding binding;
    /**
     * The adapter wraps this exact list, so updates go through clear and addAll instead of
     * reassignment.
     */
    private ArrayList<GallaryPhoto> arrayList = new ArrayList<>();
    GalleryAccommodationAdapter adapter;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        // Disables the grid's own nested scrolling, so an enclosing scroll container handles
        // scrolling.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new GalleryAccommodationAdapter(getContext(), arrayList, this);
        binding.recyclerView.setAdapter(adapter);
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(),R.dimen.item_offset);
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery_acc;
    }

    @Override
    public void onItemClick(GallaryPhoto item) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (arrayList != null) {
            // Before onViewCreated the adapter is null, so this throws. When called from
            // setArrayList, the catch there absorbs it and the stored photos show at the next real
            // onResume.
            adapter.notifyDataSetChanged();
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
     * Null input is ignored and keeps the old photos. An empty list clears the grid and shows the
     * no-data panel.
     */
    public void setArrayList(List<GallaryPhoto> arrayList) {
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

/*
 * Shows memory image strings in a two-column grid and lets a caller replace them later.
 * newInstance stores the list in the argument bundle. onViewCreated copies that list into
 * listMemory, sets the no-data state, creates the adapter and tints the no-data icon to match the
 * user agent. onRefereshFragment swaps in new contents and builds a new adapter over them.
 */
package fragments;

import adapter.GalleryAdapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentGalleryBinding;

import java.util.ArrayList;

import retrofit.ApiUtils;

import utils.Constants;
import utils.ItemOffsetDecoration;

public class FragmentGallery extends BaseFragment<FragmentGalleryBinding> implements GalleryAdapter.ItemListener {
    FragmentGalleryBinding binding;
    GalleryAdapter adapter;
    /**
     * Owned by the fragment; each adapter is given this list, and showEmptyView reads its size.
     */
    private ArrayList<String> listMemory = new ArrayList<>();
    public static FragmentGallery newInstance(ArrayList<String> listData) {
        Bundle args = new Bundle();
        // The endpoint's path serves only as the Bundle key, and onViewCreated reads it back
        // under the same name.
        args.putSerializable(ApiUtils.UPLOAD_MEMORIES, listData);
        FragmentGallery fragment = new FragmentGallery();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        // Sets only the layout manager and spacing; the adapter is attached later, in
        // setDataInRecyclerview.
        initRecyclerView();
        listMemory.clear();
        // Requires the fragment to come from newInstance, since getArguments must be non-null and
        // hold a list under this key.
        listMemory.addAll((ArrayList<? extends String>) getArguments().get(ApiUtils.UPLOAD_MEMORIES));
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        showEmptyView();
        setDataInRecyclerview();
        changeColorCurrentScreen();
    }

    /**
     * Shows the no-data panel instead of the grid while there are no memories.
     */
    private void showEmptyView() {
        if (listMemory.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void changeColorCurrentScreen() {
        // equalsIgnoreCase(null) is false, so a missing agent value falls through to colorPrimary,
        // as does any value matching neither constant.
        if(Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())){
            ImageViewCompat.setImageTintList(binding.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.skyBlue)));
        }  else if(Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())){
            ImageViewCompat.setImageTintList(binding.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red)));
        }else{
            ImageViewCompat.setImageTintList(binding.ivNoData, ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.colorPrimary)));

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gallery;
    }

    private void initRecyclerView() {
        // Two columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.item_offset5);
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    private void setDataInRecyclerview() {
        // A new adapter on each call makes sure the grid reflects the current contents of
        // listMemory.
        adapter = new GalleryAdapter(getContext(), listMemory, this);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Copies the caller's items, so later changes to the argument list do not reach the grid. It
     * needs the view to exist, because it touches the binding.
     */
    public void onRefereshFragment(ArrayList<String> listMemory) {
        this.listMemory.clear();
        this.listMemory.addAll(listMemory);
        showEmptyView();
        setDataInRecyclerview();
    }

    @Override
    public void onItemClick(String item) {

    }
}

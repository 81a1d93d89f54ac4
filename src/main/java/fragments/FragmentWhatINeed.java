package fragments;

import adapter.WhatNeedAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentWhatneedBinding;

import java.util.ArrayList;
import java.util.Collection;

import model.itineary.ModelWhatiNeed;

import retrofit.ApiUtils;

import utils.ItemOffsetDecorationLiner;

/**
 * Shows the ApiUtils.WHATINEED list passed in through the fragment arguments. It is display-only,
 * since item clicks do nothing.
 */
public class FragmentWhatINeed extends BaseFragment<FragmentWhatneedBinding> implements WhatNeedAdapter.ItemListener {
    FragmentWhatneedBinding binding;

    private ArrayList<ModelWhatiNeed> arrayList = new ArrayList<>();


    public FragmentWhatINeed() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_whatneed;
    }

    /**
     * Expects a Serializable collection of ModelWhatiNeed under ApiUtils.WHATINEED. If the bundle
     * lacks the key, addAll throws on null. arrayList is refilled, so recreating the view adds no
     * duplicates.
     */
    private void getArgumentsData() {

        Bundle bundle = getArguments();
        arrayList.clear();

        if (bundle != null)
            arrayList.addAll((Collection<ModelWhatiNeed>) bundle.getSerializable(ApiUtils.WHATINEED));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArgumentsData();
        binding = getViewDataBinding();
        // Turns off nested scrolling so an enclosing scroll container handles scrolling.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        WhatNeedAdapter adapter = new WhatNeedAdapter(getContext(), arrayList, this);
        binding.recyclerView.setAdapter(adapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        //set offset for spacing
        ItemOffsetDecorationLiner itemDecoration = new ItemOffsetDecorationLiner(getContext(), R.dimen.item_offset5);
        // Adds item_offset5 spacing around every item.
        binding.recyclerView.addItemDecoration(itemDecoration);
    }


    @Override
    public void onItemClick(ModelWhatiNeed item) {
    }
}

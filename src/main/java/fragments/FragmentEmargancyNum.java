/*
 * Fetches the user's emergency contacts, groups them by country and shows each group as one list
 * row. onViewCreated builds the API caller, attaches an adapter bound to the field list, then
 * starts the request. On success the callback groups the contacts in tempList, copies the groups
 * into list in place and notifies the adapter. Errors and empty results show the no-data panel
 * instead.
 */
package fragments;

import adapter.EmergencyContactAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import apicall.CallEmergencyContactApi;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentEmargancyBinding;

import interfaces.OnResponseInterface;

import java.util.ArrayList;
import java.util.HashMap;

import model.emergencyContact.EmergencyContact;
import model.emergencyContact.ModelEmergencyContact;

public class FragmentEmargancyNum extends BaseFragment<FragmentEmargancyBinding> {
    FragmentEmargancyBinding binding;
    EmergencyContactAdapter adapter;
    CallEmergencyContactApi emergencyContactApi;
    /**
     * A HashMap keeps no insertion order, so groups appear in hash order rather than the order the
     * response gave.
     */
    private HashMap<String, ArrayList<EmergencyContact>> tempList = new HashMap<>();
    /**
     * The adapter holds this exact list, so it must be changed in place and never replaced.
     */
    private ArrayList<ArrayList<EmergencyContact>> list = new ArrayList<>();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();
        emergencyContactApi = new CallEmergencyContactApi(getActivity(), onResponseInterface);
        initRecyclerView();
        // Runs after the adapter is created; clearing the shared list empties what the adapter
        // shows.
        list.clear();
        callApiFun();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new EmergencyContactAdapter(getContext(), list);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_emargancy;
    }

    private void callApiFun() {
        if (hasInternet(getContext())) {
            showProgressDialog();
            // Without internet no request is sent and no dialog appears.
            emergencyContactApi.callApiEmergencyContact(pref.getUserData().getId());
        }
    }

    OnResponseInterface<ModelEmergencyContact> onResponseInterface = new OnResponseInterface<ModelEmergencyContact>() {
        @Override
        public void onSuccess(ModelEmergencyContact data) {
            hideProgressDialog();
            if (data.getData() != null && data.getData().size() != 0) {
                // Only sets visibility; the grouping below fills the rows.
                showHideNoDataView(data);
                tempList.clear();
                // group contacts by country
                for (EmergencyContact ep : data.getData()) {
                    // A null country is a valid HashMap key, so contacts without a country form
                    // one group of their own.
                    if (tempList.containsKey(ep.getCountry()))
                        tempList.get(ep.getCountry()).add(ep);
                    else {
                        // This local list is a new group, not the field list. For example,
                        // contacts A in UAE, B in UK and C in UAE become {UAE:[A,C], UK:[B]},
                        // giving two rows.
                        ArrayList<EmergencyContact> list = new ArrayList<>();
                        list.add(ep);
                        tempList.put(ep.getCountry(), list);
                    }
                }
                list.clear();
                list.addAll(tempList.values());
                adapter.notifyDataSetChanged();
            } else {
                showHideNoDataView(null);
            }
        }

        @Override
        public void onError(String error) {
            hideProgressDialog();
            // The error string goes to a snackbar before the no-data panel is shown.
            showSnakBar(error);
            showHideNoDataView(null);
        }

        @Override
        public void onAuthFail() {
            hideProgressDialog();
            // Visibility is left as it was; the base class handles the logout.
            logoutAuthFail();
        }
    };

    private void showHideNoDataView(ModelEmergencyContact data) {

        if (data == null || data.getData().size() == 0) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.llNoData.setVisibility(View.GONE);
        }
    }
}

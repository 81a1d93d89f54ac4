/*
 * Shows a fixed, built-in sample trip of eight days in a vertical RecyclerView through
 * MyTripAdapter; no data is fetched. onViewCreated fills tripArrayList, wires pull-to-refresh,
 * creates the layout manager and then the adapter, which receives both the list and the manager.
 * Pull-to-refresh only shows the spinner for two seconds and reloads nothing. The two string
 * arguments set by newInstance are read back into fields in onCreate.
 */
package fragments;

import adapter.MyTripAdapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentMyTripBinding;

import java.util.ArrayList;

import model.mytrip.ModelMyTrip;
import model.mytrip.TimeLineModel;

/**
 * A simple Fragment subclass.
 * Use the {@link MyTripFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyTripFragment extends BaseFragment<FragmentMyTripBinding> {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onCreate, which reads
     * them.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    FragmentMyTripBinding binding;
    LinearLayoutManager manager;

    /**
     * Days backing the adapter; filled only by fillMyTripArray.
     */
    ArrayList<ModelMyTrip> tripArrayList = new ArrayList<>();

    public MyTripFragment() {
        // Required empty public constructor
    }

    /**
     * Values passed through setArguments rather than fields survive when the system recreates the
     * fragment with the empty constructor.
     */
    public static MyTripFragment newInstance(String param1, String param2) {
        MyTripFragment fragment = new MyTripFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_trip;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment made with the empty constructor has no arguments, and both fields then stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // binding must be taken first, since every helper below reaches its views through it.
        binding = getViewDataBinding();
        fillMyTripArray();
        setRefereshList();
        // The layout manager is created before setAdapter, which hands manager to MyTripAdapter;
        // in the other order the adapter would receive null.
        setLinerLayoutManger();
        setAdapter();

    }

    /**
     * Vertical and not reversed; kept in the manager field so that setAdapter can pass it on.
     */
    private void setLinerLayoutManger() {
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.incMyTrip.recyclerview.setLayoutManager(manager);
    }

    private void setRefereshList() {
        binding.incMyTrip.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Sets the spinner on explicitly; the delayed task below is the only thing that
                // turns it off.
                binding.incMyTrip.swipeRefresh.setRefreshing(true);


                // Posted on the calling thread's looper, so after 2000 ms the spinner stops and
                // the list is unchanged.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.incMyTrip.swipeRefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }


    /**
     * Builds eight sample days that all share one timeline list. A change made through any day
     * affects all of them. Each call replaces the days of an earlier call.
     */
    private void fillMyTripArray() {
        tripArrayList.clear();
        // One timeline list that every day below reuses.
        ArrayList<TimeLineModel> timeLineModelArrayList = new ArrayList<>();
        TimeLineModel model1 = new TimeLineModel();
        // Entries appear in the order they are added; the time ranges are display text only and
        // are never parsed or sorted.
        model1.setDateTime("8:30 - 9:00 AM");
        model1.setMessage("Buffet breakfast on campus");
        timeLineModelArrayList.add(model1);

        TimeLineModel model2 = new TimeLineModel();
        model2.setDateTime("9:00 - 12:00 PM");
        model2.setMessage("Language class inclusive of 30 min break");
        timeLineModelArrayList.add(model2);

        TimeLineModel model4 = new TimeLineModel();
        model4.setDateTime("12:00 - 1:30 PM");
        model4.setMessage("A la carte lunch.");
        timeLineModelArrayList.add(model4);

        TimeLineModel model5 = new TimeLineModel();
        model5.setDateTime("2:30 - 6:30 PM");
        model5.setMessage("Escape Dubai for the evening on a red dune desert safari in a 4WD vehicle! Enjoy multiple activities such as sandboarding, camel rides and a dance show. Watch a magical sunset over the desert sands, followed by dinner in the desert.");
        timeLineModelArrayList.add(model5);

        TimeLineModel model6 = new TimeLineModel();
        model6.setDateTime("7:00 - 8:00 PM");
        model6.setMessage("Dinner in the desert.");
        timeLineModelArrayList.add(model6);


        // The days differ only in their day label; date, time, trip name and timeline are the same
        // for all eight.
        ModelMyTrip modelMyTrip = new ModelMyTrip();
        modelMyTrip.setDate("7th June, 2021");
        modelMyTrip.setTime("16:00");
        // The newline puts the day number on a second line under the word Day.
        modelMyTrip.setDay("Day\n1");
        modelMyTrip.setTripName("Desert Safari");
        modelMyTrip.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip);

        ModelMyTrip modelMyTrip2 = new ModelMyTrip();
        modelMyTrip2.setDate("7th June, 2021");
        modelMyTrip2.setTime("16:00");
        modelMyTrip2.setDay("Day\n2");
        modelMyTrip2.setTripName("Desert Safari");
        modelMyTrip2.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip2);

        ModelMyTrip modelMyTrip3 = new ModelMyTrip();
        modelMyTrip3.setDate("7th June, 2021");
        modelMyTrip3.setTime("16:00");
        modelMyTrip3.setDay("Day\n3");
        modelMyTrip3.setTripName("Desert Safari");
        modelMyTrip3.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip3);

        ModelMyTrip modelMyTrip4 = new ModelMyTrip();
        modelMyTrip4.setDate("7th June, 2021");
        modelMyTrip4.setTime("16:00");
        modelMyTrip4.setDay("Day\n4");
        modelMyTrip4.setTripName("Desert Safari");
        modelMyTrip4.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip4);

        ModelMyTrip modelMyTrip5 = new ModelMyTrip();
        modelMyTrip5.setDate("7th June, 2021");
        modelMyTrip5.setTime("16:00");
        modelMyTrip5.setDay("Day\n5");
        modelMyTrip5.setTripName("Desert Safari");
        modelMyTrip5.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip5);

        ModelMyTrip modelMyTrip6 = new ModelMyTrip();
        modelMyTrip6.setDate("7th June, 2021");
        modelMyTrip6.setTime("16:00");
        modelMyTrip6.setDay("Day\n6");
        modelMyTrip6.setTripName("Desert Safari");
        modelMyTrip6.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip6);

        ModelMyTrip modelMyTrip7 = new ModelMyTrip();
        modelMyTrip7.setDate("7th June, 2021");
        modelMyTrip7.setTime("16:00");
        modelMyTrip7.setDay("Day\n7");
        modelMyTrip7.setTripName("Desert Safari");
        modelMyTrip7.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip7);


        ModelMyTrip modelMyTrip8 = new ModelMyTrip();
        modelMyTrip8.setDate("7th June, 2021");
        modelMyTrip8.setTime("16:00");
        modelMyTrip8.setDay("Day\n8");
        modelMyTrip8.setTripName("Desert Safari");
        modelMyTrip8.setTimeLineModels(timeLineModelArrayList);
        tripArrayList.add(modelMyTrip8);
    }

    private void setAdapter() {
        // The expand callback is empty, so the fragment does nothing when the adapter reports an
        // expanded position.
        MyTripAdapter myTripAdapter = new MyTripAdapter(getActivity(), tripArrayList, manager, new MyTripAdapter.OnItemExpand() {
            @Override
            public void expandItemView(int position) {
            }
        });
        // Each view creation sets a new adapter over the same tripArrayList, which fillMyTripArray
        // has just refilled.
        binding.incMyTrip.recyclerview.setAdapter(myTripAdapter);
    }


}

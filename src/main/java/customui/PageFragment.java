/*
 * Shows one page of questions in a vertical list. newInstance packs the page number, an optional
 * last-page flag and the question list into the fragment's arguments. onViewCreated reads the list
 * back and builds the adapter from it, so the fragment must be created through newInstance.
 */
package customui;

import adapter.PrectiseTestAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import base.BaseFragment;

import com.sellerex.R;
import com.sellerex.databinding.FragmentPageBinding;

import java.util.ArrayList;

import model.test.QuestionAnswer;

public class PageFragment extends BaseFragment<FragmentPageBinding> {

    FragmentPageBinding binding;
    PrectiseTestAdapter adapter;

    ArrayList<QuestionAnswer> listQuestionAns;

    public static PageFragment newInstance(int page, boolean isLast, ArrayList<QuestionAnswer> questions) {
        Bundle args = new Bundle();
        args.putInt("page", page);

        // The isLast key is written only when true, so a reader falling back to a default sees
        // false otherwise.
        if (isLast)
            args.putBoolean("isLast", true);

        args.putSerializable("questions",questions);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_page;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getViewDataBinding();

        getArguments().getInt("page", 0);

        // Reads the list stored under the same key newInstance used; initQuestionAdapter relies on
        // this field being set first.
        listQuestionAns = (ArrayList<QuestionAnswer>) getArguments().get("questions");

        initQuestionAdapter();
    }

    private void initQuestionAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        binding.rvQuestions.setLayoutManager(layoutManager);
        adapter = new PrectiseTestAdapter(listQuestionAns, getContext());
        binding.rvQuestions.setAdapter(adapter);
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public ArrayList<QuestionAnswer> getArrayListQuestion(){

        return listQuestionAns ;
    }


}

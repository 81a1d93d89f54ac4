/*
 * RecyclerView view holder that wraps a progress-row binding, passing its root view as the item
 * view and keeping the binding in a public field.
 */
package itemholder;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.databinding.RowItemProgressBinding;

public class ProgressBarHolder extends RecyclerView.ViewHolder {

    public RowItemProgressBinding binding;

    public ProgressBarHolder(RowItemProgressBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

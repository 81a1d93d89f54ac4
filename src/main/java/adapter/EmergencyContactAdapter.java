/*
 * Shows emergency phone numbers in rows, one row per inner list of contacts. Each row has two
 * fixed slots, filled from the list's first two contacts, and each slot shows an image, a number
 * and a type. A slot with no contact is hidden, so an empty inner list gives a row with both slots
 * gone. On every bind, the number text color is chosen by comparing the stored user-agent
 * preference with two constants.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellerex.R;
import com.sellerex.databinding.RowItemEmergencyContactBinding;

import java.text.MessageFormat;
import java.util.ArrayList;

import model.emergencyContact.EmergencyContact;

import utils.Constants;
import utils.ImageDisplayUitls;
import utils.Prefs;

public class EmergencyContactAdapter extends RecyclerView.Adapter<EmergencyContactAdapter.ViewHolder> {

    /**
     * The outer list gives one row per entry; each inner list supplies up to two contacts, and
     * entries past the second are never shown.
     */
    private ArrayList<ArrayList<EmergencyContact>> contactGroups;
    private Context mContext;
    private Prefs pref;

    public EmergencyContactAdapter(Context mContext, ArrayList<ArrayList<EmergencyContact>> contactGroups) {
        this.contactGroups = contactGroups;
        this.mContext = mContext;
        pref=Prefs.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(RowItemEmergencyContactBinding.inflate(LayoutInflater.from(mContext), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.setData(contactGroups.get(i));

    }

    @Override
    public int getItemCount() {
        return contactGroups.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RowItemEmergencyContactBinding binding;


        public ViewHolder(RowItemEmergencyContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;


        }

        /**
         * Fills the slots from indexes 0 and 1. For example, a one-contact list shows the first
         * slot and hides the second, and a three-contact list shows two and drops the third.
         */
        public void setData(ArrayList<EmergencyContact> contacts) {

            // The color is reapplied on every bind, so a change in the stored preference appears
            // on rows bound after it.
            changeColorCurrentScreen();
            EmergencyContact emergencyContact1 = null, emergencyContact2 = null;
            if (contacts.size() >= 1)
                emergencyContact1 = contacts.get(0);
            if (contacts.size() >= 2)
                emergencyContact2 = contacts.get(1);

            if (emergencyContact1 != null) {
                binding.lldubaiAmbulace.setVisibility(View.VISIBLE);
                ImageDisplayUitls.displayImage(emergencyContact1.getImage(), mContext, binding.image);
                binding.tvdubaiAmbNum.setText(emergencyContact1.getPhone_no());
                binding.type.setText(emergencyContact1.getType());

                // With a country, the first slot's label is the emergency_contact string with the
                // country formatted into its placeholder; without one, a fixed string is used.
                // Only the first slot gets this label.
                if(emergencyContact1.getCountry()!=null){
                    binding.tvLbldaubaiEmargancy.setText(MessageFormat.format(mContext.getString(R.string.emergency_contact), emergencyContact1.getCountry()));

                }else{
                    binding.tvLbldaubaiEmargancy.setText(mContext.getString(R.string.emergency_contact_only));
                }
            } else binding.lldubaiAmbulace.setVisibility(View.GONE);
            if (emergencyContact2 != null) {
                binding.lldubaiPoliceNum.setVisibility(View.VISIBLE);
                ImageDisplayUitls.displayImage(emergencyContact2.getImage(), mContext, binding.image2);
                binding.tvdubaiPoliceNum.setText(emergencyContact2.getPhone_no());
                binding.type2.setText(emergencyContact2.getType());
            } else {
                binding.lldubaiPoliceNum.setVisibility(View.GONE);
            }

        }

        /**
         * Compares case-insensitively against nameA, then nameB; any other value falls back to the
         * primary color.
         */
        private void changeColorCurrentScreen() {
            if (Constants.nameA.equalsIgnoreCase(pref.getPrefUserAgent())) {
                changeNumberColor(R.color.skyBlue);
            } else if (Constants.nameB.equalsIgnoreCase(pref.getPrefUserAgent())) {
                changeNumberColor(R.color.red);
            }else {
                changeNumberColor(R.color.colorPrimary);
            }
        }

        /**
         * Takes a color resource id, not a color value, and resolves it through the context's
         * resources before applying it to both number views.
         */
        private void changeNumberColor(int color ) {
            binding.tvdubaiPoliceNum.setTextColor(mContext.getResources().getColor(color));
            binding.tvdubaiAmbNum.setTextColor(mContext.getResources().getColor(color));
        }



    }
}

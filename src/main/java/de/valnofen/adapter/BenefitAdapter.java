/*
 * Binds BenefitOrganizationPeriodAmount items to list rows. getView reuses a recycled row when one
 * is passed in and caches its three text views in a holder stored as the view tag. It then fills a
 * title line with the benefit label, a detail line with the organization label, the dates and an
 * optional amount, and an id field.
 */
package de.valnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.valnofen.R;
import de.valnofen.entity.BenefitOrganizationPeriodAmount;
import de.valnofen.helper.UtilsHelper;

import java.util.List;

public class BenefitAdapter extends ArrayAdapter<BenefitOrganizationPeriodAmount> {

    public int from;

    public BenefitAdapter(@NonNull Context context, List<BenefitOrganizationPeriodAmount> benefits) {
        // Resource id 0 is passed because getView inflates its own row layout rather than using
        // the default text view.
        super(context, 0, benefits);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_benefit_cell, parent,false);
        }

        // A freshly inflated row has no tag, so the holder and its lookups are built once per row
        // view and reused on every later recycle.
        BenefitViewHolder viewHolder = (BenefitViewHolder) convertView.getTag();
        if(viewHolder == null){
            viewHolder = new BenefitViewHolder();
            viewHolder.main = (TextView) convertView.findViewById(R.id.main_section);
            viewHolder.last = (TextView) convertView.findViewById(R.id.last_section);
            viewHolder.id = (TextView) convertView.findViewById(R.id.id_benefit);
            convertView.setTag(viewHolder);
        }

        BenefitOrganizationPeriodAmount beneficiaire = getItem(position);
        String benefitName = UtilsHelper.getReferentialLabel(beneficiaire.getBenefit());
        String organizationName = UtilsHelper.getReferentialLabel(beneficiaire.getOrganization());
        viewHolder.main.setText(String.format("Bénéficiaire de prestation - %s", benefitName));
        viewHolder.last.setText(String.format("%s - %s %s", organizationName, beneficiaire.getDates(), getAmount(beneficiaire.getAmount())));
        viewHolder.id.setText(String.valueOf(beneficiaire.getId()));
        return convertView;
    }

    private class BenefitViewHolder {
        public TextView main;
        public TextView last;
        public TextView id;
    }

    /**
     * Returns an empty string for null or -1, so the detail line then ends after the dates.
     * Otherwise the amount is formatted by UtilsHelper.amountNumberFormatter, with a leading dash
     * and a FCFA suffix.
     */
    private String getAmount(Integer amount){
        if(amount == null || amount == -1)
            return "";

        return String.format("- %s FCFA", UtilsHelper.amountNumberFormatter(String.valueOf(amount)));
    }
}

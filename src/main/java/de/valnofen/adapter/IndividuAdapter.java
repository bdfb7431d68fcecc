/*
 * Shows Individu records as list rows. Each row has a name line, a line of relation, sex, birth
 * date, role and education labels, the id, and a status icon. The public field from picks which
 * validation flag drives the icon, so the owner sets it before the list draws; left at its default
 * of 0 it selects the demographic flag. Rows are recycled through a holder cached in the view tag.
 */
package de.valnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.valnofen.R;
import de.valnofen.entity.Individu;
import de.valnofen.entity.util.Status;
import de.valnofen.helper.UtilsHelper;

import java.util.List;

public class IndividuAdapter extends ArrayAdapter<Individu> {

    /**
     * Selects the section whose validation flag sets the row icon, using the mapping written in
     * getView.
     */
    public int from;

    public IndividuAdapter(@NonNull Context context, List<Individu> individus) {
        super(context, 0, individus);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.liste_individu_cell, parent,false);
        }

        // A newly inflated row has no tag, so the holder and its four view lookups are made once
        // and reused whenever the same view comes back for another position.
        IndividuViewHolder viewHolder = (IndividuViewHolder) convertView.getTag();
        if(viewHolder == null){
            viewHolder = new IndividuViewHolder();
            viewHolder.fullName = (TextView) convertView.findViewById(R.id.ind_full_name);
            viewHolder.othersInfo = (TextView) convertView.findViewById(R.id.prenom_individu);
            viewHolder.id = (TextView) convertView.findViewById(R.id.id_individu);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.imgValid);

            convertView.setTag(viewHolder);
        }

        Individu individu = getItem(position);
        // The family name comes first, then the first name, with one space between them.
        viewHolder.fullName.setText(String.format("%s %s", individu.getNom(), individu.getPrenom()));
        // Each label is resolved through UtilsHelper. Role and education follow the birth date,
        // separated only by spaces.
        viewHolder.othersInfo.setText(String.format("%s - %s - Né(e) le : %s %s %s",
                UtilsHelper.getParenteLabel(individu.getParente()),
                UtilsHelper.getSexeLabelById(individu.getSexe()),
                UtilsHelper.toFrenchDateFormat(individu.getDate_naissance()),
                UtilsHelper.getRoleLabel(individu.getRole()),
                UtilsHelper.getEducationLabel(individu))
        );
        viewHolder.id.setText(String.valueOf(individu.getId()));

        Log.i("FROOM ", String.valueOf(from));

        // 0: demographie, 1: education, 2: sante, 3: emploi
        if(from == 0){
            // A row counts as valid only when the selected flag equals Status.VALID's code; any
            // other value shows the warning icon.
            if(individu.getValidDemographie() == Status.VALID.getCode())
                viewHolder.img.setImageResource(R.drawable.ic_check_icon);
            else
                viewHolder.img.setImageResource(R.drawable.ic_warning_icon);
        }

        if(from == 1){
            if(individu.getValidEducation() == Status.VALID.getCode())
                viewHolder.img.setImageResource(R.drawable.ic_check_icon);
            else
                viewHolder.img.setImageResource(R.drawable.ic_warning_icon);
        }

        if(from == 2){
            if(individu.getValidSante() == Status.VALID.getCode())
                viewHolder.img.setImageResource(R.drawable.ic_check_icon);
            else
                viewHolder.img.setImageResource(R.drawable.ic_warning_icon);
        }

        // These four checks are separate ifs. Since from holds one value, at most one of them sets
        // the icon, and a value outside 0 to 3 sets none, leaving the image the view already had.
        if(from == 3){
            if(individu.getValidEmploi() == Status.VALID.getCode())
                viewHolder.img.setImageResource(R.drawable.ic_check_icon);
            else
                viewHolder.img.setImageResource(R.drawable.ic_warning_icon);
        }

        return convertView;
    }

    private class IndividuViewHolder {
        public TextView fullName;
        public TextView othersInfo;
        public TextView id;
        public ImageView img;
    }
}

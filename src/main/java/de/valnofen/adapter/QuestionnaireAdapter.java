/*
 * Lists Questionnaire records as rows. Each row shows a title built from the reference id, the
 * head-of-household name and the village, an update date, and a check or warning icon taken from
 * the valid flag. The head is found by scanning the questionnaire's individuals for role "1".
 * Views are recycled with a holder kept in the view tag.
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
import de.valnofen.entity.Questionnaire;

import java.util.List;

public class QuestionnaireAdapter extends ArrayAdapter<Questionnaire> {

    public QuestionnaireAdapter(@NonNull Context context, List<Questionnaire> questionnaires) {
        super(context, 0, questionnaires);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.liste_questionnaire_cell, parent,false);
        }

        QuestionnaireViewHolder viewHolder = (QuestionnaireViewHolder) convertView.getTag();
        if(viewHolder == null){
            viewHolder = new QuestionnaireViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.date = (TextView) convertView.findViewById(R.id.date);
            viewHolder.id = (TextView) convertView.findViewById(R.id.id);
            convertView.setTag(viewHolder);
        }

        Questionnaire questionnaire = getItem(position);
        String idQuest = questionnaire.getReferenceID();
        String chiefMenageName = "";
        String chiefMenageFirstname = "";

        // The first individual with role "1" becomes the head. With no individuals, or with no
        // match, both name parts stay empty.
        if(questionnaire.getIndividus() != null && questionnaire.getIndividus().size() != 0){
            Individu chiefMenage = null;
            for(int i = 0; i < questionnaire.getIndividus().size(); i++){
                if("1".equals(questionnaire.getIndividus().get(i).getRole())){
                    chiefMenage = questionnaire.getIndividus().get(i);
                    break;
                }
            }

            if(chiefMenage != null){
                // The dash is attached to the family name so that no extra dash appears when no
                // head was found.
                chiefMenageName = "- "+chiefMenage.getNom();
                chiefMenageFirstname = chiefMenage.getPrenom();
            }
        }

        // Reference Q7, head names A and B, and village V give "N° Q7 - A B - V". Without a head
        // the result is "N° Q7   - V", because the separating spaces remain.
        String questionnaireTitle = String.format("N° %s %s %s - %s", idQuest, chiefMenageName, chiefMenageFirstname, questionnaire.getVillage().getVillage());
        viewHolder.id.setText(questionnaireTitle);
        // Every slash in the stored date is replaced by a dash before display.
        viewHolder.date.setText("Mise à jour le : " + questionnaire.getDate().replace("/", "-"));

        int valid = questionnaire.getValid();
        Log.i("IS VALID NUMBER", String.valueOf(valid));
        // Comparing the string form with "1" is true exactly when valid equals 1; every other
        // number shows the warning icon.
        boolean isValid = String.valueOf(valid).equals("1");
        Log.i("IS VALID NUMBER", String.valueOf(isValid));

        if(isValid){
            Log.i("IS VALID ID", String.valueOf(questionnaire.getId()));
            viewHolder.img.setImageResource(R.drawable.ic_check_icon);
        }else {
            viewHolder.img.setImageResource(R.drawable.ic_warning_icon);
        }

        return convertView;
    }

    private class QuestionnaireViewHolder {
        public TextView id;
        public TextView date;
        public ImageView img;
    }

}

/*
 * Shows a list of User records as cards, each with a contact, a professional code, a type label
 * and a popup button that offers edit or delete. Edit works only when the card's professional code
 * reads "manually": it copies the record's fields into an Intent for Simcard_Data, and otherwise
 * shows a toast. Delete asks for confirmation, clears the first of five stored contact slots that
 * matches the card's contact, and writes the shortened comma-joined contact string back for that
 * professional code. It then drops the row. The adapter keeps the caller's list reference, so
 * removals change that same list.
 */
package com.zenrivel.app.otpforworded;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class adaptor_user extends RecyclerView.Adapter<adaptor_user.viewholder> {

    /**
     * Same list object the caller passed in; the delete handler removes entries from it, and
     * getItemCount follows its size.
     */
    ArrayList<User> arrayList;
    Context context;
    /**
     * Position and id of the row being deleted, both set inside the confirmation handler at the
     * moment Yes is pressed.
     */
    int pos;
    String deletedId;
    /**
     * Created in onCreateViewHolder, so it is only set once at least one holder exists, which is
     * always true before any delete button can be pressed.
     */
    MySQLiteOpenHelper db;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Keys of five preference slots that each hold one contact string; deleting a card empties the
     * first slot whose value equals that card's contact.
     */
    public static final String SP_PRO_CON1 = "con1";
    public static final String SP_PRO_CON2 = "con2";
    public static final String SP_PRO_CON3 = "con3";
    public static final String SP_PRO_CON4 = "con4";
    public static final String SP_PRO_CON5 = "con5";


    /**
     * Filled in onBindViewHolder and shared by every holder; the delete handler reads it, and a
     * new editor is taken from it on each confirmed delete.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    public adaptor_user(Context context,ArrayList<User> arrayList) {

        this.arrayList=arrayList;
        this.context=context;

    }




    @Override
    public adaptor_user.viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new helper replaces the field each time a holder is created, so all holders end up
        // using the most recent one.
        db= new MySQLiteOpenHelper(context);

        View v =  LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview, parent, false);

        return new adaptor_user.viewholder(v);
    }

    @Override
    public void onBindViewHolder(final viewholder  holder, int position) {
        // Fetched on every bind so the field is set before any popup on a bound row can use it.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        holder.tv.setText(arrayList.get(position).getcontact());
        holder.tv_professionalCode.setText(arrayList.get(position).getProfessionalCode());
        // Label rules: "true"/"true" gives "GST,IncomeTax", "true"/"failed" gives "GST",
        // "failed"/"true" gives "IncomeTax"; any other pair leaves tv_type with whatever text the
        // view already held.
        if(arrayList.get(position).getgsttype1().toString().equals("true") && arrayList.get(position).getgsttype2().toString().equals("true")) {
            holder.tv_type.setText("GST,IncomeTax");
        }else if(arrayList.get(position).getgsttype1().toString().equals("true") && arrayList.get(position).getgsttype2().toString().equals("failed")){

            holder.tv_type.setText("GST");
        }else if(arrayList.get(position).getgsttype1().toString().equals("failed") && arrayList.get(position).getgsttype2().toString().equals("true")){

            holder.tv_type.setText("IncomeTax");

        }

    }



    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    /**
     * Inner (non-static) so its listeners can reach the adapter's context, list, database helper
     * and preferences.
     */
    public class viewholder extends RecyclerView.ViewHolder {
        TextView tv, tv_type,tv_professionalCode;
        Button btnPopup;

        LinearLayout linear_Datashow;
        public viewholder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_contact_name);
            tv_type = (TextView) itemView.findViewById(R.id.tv_gst);
            btnPopup = (Button) itemView.findViewById(R.id.btn_popup);
            tv_professionalCode=(TextView) itemView.findViewById(R.id.tv_professional_code);
            // Loaded once per holder and reused below for the two dialog entries.
            Typeface typefaceMedium = Typeface.createFromAsset(context.getAssets(), "font/MavenPro-Medium.ttf");
            tv.setTypeface(typefaceMedium);
            tv_type.setTypeface(typefaceMedium);
            linear_Datashow = (LinearLayout) itemView.findViewById(R.id.linear_datashow);
            btnPopup.setOnClickListener (new View.OnClickListener() {
                public void onClick(View v)
                {

                    // The menu dialog is shown before its entries are looked up; the views come
                    // from the inflated dialogView, not from the card.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    final View dialogView = inflater.inflate(R.layout.menu_download, null);
                    dialogBuilder.setView(dialogView);
                    final AlertDialog b = dialogBuilder.create();
                    b.show();
                    TextView tvEdit=(TextView)dialogView.findViewById(R.id.ed_menu_download_1);
                    TextView tvDelete=(TextView)dialogView.findViewById(R.id.ed_menu_download_2);

                    tvEdit.setTypeface(typefaceMedium);


                    tvDelete.setTypeface(typefaceMedium);
                    tvEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Decides editability from the text shown on the card rather than from
                            // the list item, so it depends on the bind having set that text.
                            if(tv_professionalCode.getText().toString().equals("manually")) {
                                // Read at click time so the index reflects any rows removed since
                                // this holder was bound.
                                int pos1 = getAdapterPosition();
                                Intent intent = new Intent(context, Simcard_Data.class);

                                intent.putExtra("inID", arrayList.get(pos1).getid());
                                intent.putExtra("inRec1", arrayList.get(pos1).getreceivedsim1());
                                intent.putExtra("inRec2", arrayList.get(pos1).getreceivedsim2());
                                intent.putExtra("inSend", arrayList.get(pos1).getsendsim());
                                intent.putExtra("inContact", arrayList.get(pos1).getcontact());
                                intent.putExtra("inType1", arrayList.get(pos1).getgsttype1());
                                intent.putExtra("inType2", arrayList.get(pos1).getgsttype2());
                                intent.putExtra("Type", "GenU");
                                intent.putExtra("FLAG", "1");


                                context.startActivity(intent);
                                b.cancel();
                            }else {

                                Toast.makeText(context,"You cannot edit this number as it is imported via Profile Code of your CA/Tax Practitioner",Toast.LENGTH_LONG).show();
                                b.cancel();
                            }
                        }
                    });

                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Closes the edit/delete menu first so only the confirmation dialog
                            // stays on screen.
                            b.dismiss();

                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

                            // set title
                            alertDialogBuilder.setTitle("Are You Sure You Want To Delete");


                            // set dialog message
                            alertDialogBuilder
                                    .setCancelable(false)
                                    .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            String Contact = "";
                                            // Collects every contact stored under this
                                            // professional code into one string with a comma after
                                            // each, e.g. contacts 111 and 222 give "111,222,".
                                            ArrayList<User> gstGetData = db.findManually(String.valueOf(tv_professionalCode.getText()));

                                            for (int i = 0; i < gstGetData.size(); i++) {
                                                Contact += gstGetData.get(i).getcontact() + ",";
                                            }
                                            // Position is read again here because the list may
                                            // have shifted between opening the menu and pressing
                                            // Yes.
                                            pos = getAdapterPosition();
                                            deletedId=arrayList.get(pos).getid();
                                            editor = sharedpreferences.edit();

                                            // Checks the five slots in order and empties only the
                                            // first match; a missing slot returns null, which
                                            // never equals the shown text.
                                            if (tv.getText().toString().equals(sharedpreferences.getString(SP_PRO_CON1, null))) {
                                                editor.putString(SP_PRO_CON1, "");
                                                editor.commit();

                                            }else if (tv.getText().toString().equals(sharedpreferences.getString(SP_PRO_CON2, null))){

                                                editor.putString(SP_PRO_CON2, "");
                                                editor.commit();
                                            }else if (tv.getText().toString().equals(sharedpreferences.getString(SP_PRO_CON3, null))){

                                                editor.putString(SP_PRO_CON3, "");
                                                editor.commit();
                                            }else if (tv.getText().toString().equals(sharedpreferences.getString(SP_PRO_CON4, null))){

                                                editor.putString(SP_PRO_CON4, "");
                                                editor.commit();
                                            }else if (tv.getText().toString().equals(sharedpreferences.getString(SP_PRO_CON5, null))){

                                                editor.putString(SP_PRO_CON5, "");
                                                editor.commit();
                                            }
                                            editor.commit();
                                            // Removes the card's contact plus its trailing comma,
                                            // e.g. "111,222," with contact 111 becomes "222,".
                                            String replaceString = Contact.replace(tv.getText().toString()+",", "");
                                            // Stores the shortened list for the same professional
                                            // code that was used to build it.
                                            db.updateDeleteContact(String.valueOf(tv_professionalCode.getText()), replaceString);
                                            // The row leaves the list before the full refresh, so
                                            // every visible card rebinds against the shorter list.
                                            arrayList.remove(pos);
                                            notifyDataSetChanged();

                                        }
                                    })
                                    .setNegativeButton("Cancle",new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,int id) {
                                            // Leaves the list, database and preferences unchanged.
                                            dialog.cancel();
                                        }
                                    });

                            // create alert dialog
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            // show it
                            alertDialog.show();







                        }
                    });


                }
            });


        }
    }
}

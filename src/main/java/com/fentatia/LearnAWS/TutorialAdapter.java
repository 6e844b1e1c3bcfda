/*
 * Binds a list of Tutorial rows into a RecyclerView and opens TutorialWebView for a tapped row.
 * Each tap increments the shared dataclass.counter, which InterviewWebview's back handling checks.
 * The tap passes the row's link and the category id that TutorialContainer keeps in its static id
 * field. updateList swaps in a filtered copy during searches.
 */
package com.fentatia.LearnAWS;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TutorialAdapter extends RecyclerView.Adapter {

   private ArrayList<Tutorial> tutoriallist;
    private Context ctx;
    int count=1;
    dataclass storage;
    public TutorialAdapter(Context ctx , ArrayList<Tutorial> tutoriallist){
        this.ctx= ctx;
        this.tutoriallist=tutoriallist;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.row,null);
        return new Mywidgetcontainer(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Mywidgetcontainer mywidgetcontainer = (Mywidgetcontainer)holder;
        // The category id is read from TutorialContainer's static field at bind time, so it is the
        // value last written by a TutorialContainer's onCreate.
        final String v_id = TutorialContainer.id;
        mywidgetcontainer.lblcount.setText(tutoriallist.get(position).getCount());
        mywidgetcontainer.lbltutorialtitle.setText(tutoriallist.get(position).getTopic());


        mywidgetcontainer.crdtutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time and indexes the adapter's current list, which
                // after a search is the filtered one.
                dataclass.counter++;
                Intent intent = new Intent(ctx, TutorialWebView.class);
                intent.putExtra("url", tutoriallist.get(position).getLink());
                intent.putExtra("id", v_id);
                ctx.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return tutoriallist.size();
    }

    class Mywidgetcontainer extends RecyclerView.ViewHolder{
        public TextView lbltutorialtitle, lblcount;
        ImageView imgmark;
        CardView crdtutorial;

        public Mywidgetcontainer(@NonNull View itemView) {
            super(itemView);
            storage= new dataclass(ctx);
            lbltutorialtitle = itemView.findViewById(R.id.lbltutorialtitle);
            crdtutorial = itemView.findViewById(R.id.crdtutorialrow);
            lblcount = itemView.findViewById(R.id.lblcount1);
            imgmark= itemView.findViewById(R.id.imgmark);
        }
    }

    /**
     * Copies newlist into a fresh list instead of changing the list given to the constructor.
     * TutorialContainer's own list therefore keeps every entry, and each search filters from the
     * full set.
     */
    public void updateList(ArrayList<Tutorial> newlist){
        tutoriallist= new ArrayList<>();
        tutoriallist.addAll(newlist);
        notifyDataSetChanged();
    }

}

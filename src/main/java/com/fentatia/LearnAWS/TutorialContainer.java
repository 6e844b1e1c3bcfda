/*
 * Lists the tutorials of one category, chosen by the "id" intent extra, and lets the user filter
 * them by title. onCreate sets up the views and banner ad and stores the id in a static field that
 * TutorialAdapter reads when it binds rows. fetchtutorial then builds the list from paired title
 * and link string arrays and attaches the adapter. Each change in the search text builds a
 * filtered list from the full list and hands it to the adapter.
 */
package com.fentatia.LearnAWS;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TutorialContainer extends AppCompatActivity implements SearchView.OnQueryTextListener {

        Toolbar toolbar;
    dataclass storage ;
    //spinkit ui
    public static SpinKitView spinKitView;
    public static LinearLayout linload;
    ImageView topbarimage;
    RecyclerView rectutorial;
    TutorialAdapter adapter;
    ArrayList<Tutorial> tutoriallist= new ArrayList<>();
    Context ctx= this;
    /**
     * Category key for the current screen. Being static, it holds whatever value the latest
     * onCreate wrote, and TutorialAdapter reads it directly.
     */
    public static String id;
    /**
     * Static and initially true. While true the back button works normally; while false,
     * onBackPressed ignores the press.
     */
    public static boolean flag= true;

    //banner Ad
    private AdView bannerad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_tutorial_new_container);
        toolbar = findViewById(R.id.actiontoolbar);
        setSupportActionBar(toolbar);


        initViews();


        setSupportActionBar(toolbar);

        // The launching intent must carry an "id" extra. Without it id is null, and the switch on
        // id in fetchtutorial would throw.
        id = getIntent().getExtras().getString("id");

        rectutorial.setNestedScrollingEnabled(false);

        fetchtutorial();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        if(flag){
            super.onBackPressed();
        }
    }
    private void fetchtutorial()
    {
        // Each known key selects a header image, a title and a pair of string arrays. Any other
        // key adds nothing, leaving the adapter with an empty list.
        switch (id){
            case "basic":
                topbarimage.setImageResource(R.mipmap.basic);
                toolbar.setTitle("Learn AWS");
                String[] titles = getResources().getStringArray(R.array.basic);

                // titles and links are parallel arrays. links must have at least as many entries
                // as titles, because links[i] is read for every title index.
                String[] links = ctx.getResources().getStringArray(R.array.basicurl);


                // numbers holds display positions starting at 1; for example, three titles give
                // "1", "2" and "3".
                int length=titles.length;
                String[] numbers= new String[length];
                for (int i=0;i<length;i++){
                    numbers[i]= String.valueOf(i+1);
                }

                for(int i=0;i<titles.length;i++){
                    Tutorial t = new Tutorial(titles[i],links[i] ,numbers[i]);
                    tutoriallist.add(t);
                }
                  break;
            // Repeats the "basic" steps, reusing the variables declared in that case, since all
            // cases share one switch scope.
            case "storage":
                topbarimage.setImageResource(R.mipmap.storage);
                toolbar.setTitle("Learn Storage");

                 titles = getResources().getStringArray(R.array.storage);

                 links = ctx.getResources().getStringArray(R.array.storageurl);

                  length=titles.length;
                 numbers= new String[length];
                for (int i=0;i<length;i++){
                    numbers[i]= String.valueOf(i+1);
                }

                for(int i=0;i<titles.length;i++){
                    Tutorial t = new Tutorial(titles[i],links[i] , numbers[i]);
                    tutoriallist.add(t);
                }
                break;
            case "database":
                topbarimage.setImageResource(R.mipmap.database);
                toolbar.setTitle("Learn Database");

                titles = getResources().getStringArray(R.array.database);

                links = ctx.getResources().getStringArray(R.array.databaseurl);

                length=titles.length;
                numbers= new String[length];
                for (int i=0;i<length;i++){
                    numbers[i]= String.valueOf(i+1);
                }

                for(int i=0;i<titles.length;i++){
                    Tutorial t = new Tutorial(titles[i],links[i] , numbers[i]);
                    tutoriallist.add(t);
                }
                break;

            // The key "bone" selects the backbone image and arrays.
            case "bone":
                topbarimage.setImageResource(R.mipmap.backbone);
                toolbar.setTitle("Learn Backbone");

                titles = getResources().getStringArray(R.array.backbone);

                links = ctx.getResources().getStringArray(R.array.backboneurl);

                length=titles.length;
                numbers= new String[length];
                for (int i=0;i<length;i++){
                    numbers[i]= String.valueOf(i+1);
                }

                for(int i=0;i<titles.length;i++){
                    Tutorial t = new Tutorial(titles[i],links[i] ,numbers[i]);
                    tutoriallist.add(t);
                }
                break;
            case "other":
                topbarimage.setImageResource(R.mipmap.other);
                toolbar.setTitle("Learn Other things");

                titles = getResources().getStringArray(R.array.other);

                links = ctx.getResources().getStringArray(R.array.otherurl);

                length=titles.length;
                numbers= new String[length];
                for (int i=0;i<length;i++){
                    numbers[i]= String.valueOf(i+1);
                }

                for(int i=0;i<titles.length;i++){
                    Tutorial t = new Tutorial(titles[i],links[i] , numbers[i]);
                    tutoriallist.add(t);
                }
                break;
        }
        // The adapter receives this same list object. A one-column GridLayoutManager stacks the
        // rows as a single list.
        DefaultItemAnimator dim = new DefaultItemAnimator();
        adapter = new TutorialAdapter(ctx,tutoriallist);
        rectutorial.setLayoutManager(new GridLayoutManager(ctx,1));
        rectutorial.setItemAnimator(dim);
        rectutorial.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbarsearch, menu);
        // The search field reports text changes to this activity; returning true makes the menu
        // appear.
        SearchView searchView= (SearchView)menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);

        return true;
    }

    /**
     * Runs before id is read, so topbarimage and rectutorial are ready before fetchtutorial uses
     * them.
     */
    private void initViews(){
        storage= new dataclass(this);
        rectutorial = findViewById(R.id.rectutorial);
        topbarimage= findViewById(R.id.topbarimage);

        //Banner Ad allocation
        bannerad = findViewById(R.id.bannerad1);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerad.loadAd(adRequest);

        //spin kit ui
        spinKitView = findViewById(R.id.spin_kit);
        linload= findViewById(R.id.linload);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting adds nothing because filtering already runs on every text change. Returning
        // false leaves submit handling to the SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on the topic, always run over the full
        // tutoriallist. For example, "sto" keeps any topic containing "Sto". An empty query
        // matches every entry and restores the whole list.
        newText = newText.toLowerCase();
        ArrayList<Tutorial> filtered= new ArrayList<>();
        for(Tutorial tutorial: tutoriallist){
            if(tutorial.getTopic().toLowerCase().contains(newText)){
                filtered.add(tutorial);
            }
        }
        adapter.updateList(filtered);
        return false;
    }


}

/*
 * Sets up process-wide state when the Android app starts. It stores itself in a static field,
 * builds the facts database helper and wraps it in a shared DatabaseHolder, then fills a map from
 * category names to drawable resource ids. Other code reaches this state through the static
 * fields, so it depends on onCreate having run, which Android does before creating any of the
 * app's activities.
 */
package com.elvito.calrenia.utils;

import android.app.Application;

import app.database.DatabaseHolder;
import app.database.FactsDatabaseHelper;

import com.elvito.calrenia.R;

import java.util.HashMap;

public class CalreniaApplication extends Application {
    /**
     * Assigned in onCreate and stays null until then.
     */
    public static CalreniaApplication instance;
    // Category name to its icon drawable
    public HashMap<String, Integer> categoryIcons = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application context lives as long as the process, so the shared helper never keeps a
        // shorter-lived context alive.
        FactsDatabaseHelper factsDatabaseHelper = new FactsDatabaseHelper(getApplicationContext());
        DatabaseHolder.instance = new DatabaseHolder(factsDatabaseHelper);
        // Lookups must use these exact strings. Any unlisted or differently spelled name makes get
        // return null, so callers need a fallback.
        categoryIcons.put("விலங்குகள்", R.drawable.img_cat_vilangugal);
        categoryIcons.put("பிரபலங்கள்", R.drawable.img_cat_praballengal);
        categoryIcons.put("நகரம்", R.drawable.img_cat_nagaram);
        categoryIcons.put("நாடு", R.drawable.img_cat_naadu);
        categoryIcons.put("உணவு", R.drawable.img_cat_unavu);
        categoryIcons.put("வேடிக்கையான", R.drawable.img_cat_vedikkaiyana);
        categoryIcons.put("விளையாட்டு", R.drawable.img_cat_vilaiyattu);
        categoryIcons.put("புவியியல்", R.drawable.img_cat_puviyiyal);
        categoryIcons.put("வரலாறு", R.drawable.img_cat_varalaru);
        categoryIcons.put("உடல்", R.drawable.img_cat_udal);
        categoryIcons.put("இந்தியா", R.drawable.img_cat_india);
        categoryIcons.put("தமிழ்நாடு", R.drawable.img_cat_tamilnadu);
        categoryIcons.put("மொழி", R.drawable.img_cat_mozhi);
        categoryIcons.put("நினைவுச்சின்னம்", R.drawable.img_cat_ninaivuchinnam1);
        categoryIcons.put("இயற்கை", R.drawable.img_cat_nature);
        categoryIcons.put("திரைப்படம்", R.drawable.img_cat_thiraipadam);
        categoryIcons.put("அறிவியல்", R.drawable.img_cat_ariviyal);
        categoryIcons.put("பயனுள்ள", R.drawable.img_cat_payanulla);
        categoryIcons.put("கடல்", R.drawable.img_cat_kadal);
        categoryIcons.put("பறவைகள்", R.drawable.img_cat_paravaigal);
        categoryIcons.put("பூச்சிகள்", R.drawable.img_cat_poochigal);
        categoryIcons.put("தாவரங்கள்", R.drawable.img_cat_thavarangal);
        categoryIcons.put("கண்டுபுடிப்புகள்", R.drawable.img_cat_kandupudipugal);
        categoryIcons.put("மனிதன்", R.drawable.img_cat_manithan);
        categoryIcons.put("பொது அறிவு", R.drawable.img_cat_pothu_arivu);
    }
}

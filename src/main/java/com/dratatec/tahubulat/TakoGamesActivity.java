package com.dratatec.tahubulat;

/**
 * The games page: a web page opened like ComicActivity's, from the "url" extra.
 */
public class TakoGamesActivity extends ComicActivity {
}

/*
 * Realm module whose schema holds only the Song class.
 */
package com.test.karaoke.dao;

import com.test.karaoke.api.model.Song;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {Song.class})
public class MyModule {

}

// Stand-in for Realm's RealmConfiguration: names the file under the app's files folder.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {
        private final Context context;
        private String name;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            // Without name(), Realm uses default.realm; this stub's File call throws instead.
            return new RealmConfiguration(new File(context.getFilesDir(), name));
        }
    }
}

/*
 * This Robolectric shadow replaces ARouter's ClassUtils.getFileNameByPackageName. It asks the test
 * class loader for every class-path root that holds the package's directory. It gathers the entry
 * names from each jar or plain folder and returns those that are class files under that directory
 * as dotted class names. Results from all roots merge into one set, so a class found in several
 * roots appears once.
 */
package com.ixmeren.module_host;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;

/**
 * The host's part for ARouter under Robolectric: on a device ARouter finds the generated route
 * tables by scanning the app's dex files; here they are listed from the class path.
 */
@Implements(ClassUtils.class)
public class ShadowClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        // A package such as com.a.b becomes com/a/b/. The trailing slash stops the prefix test
        // from also matching a sibling such as com/a/bc.
        String dir = packageName.replace('.', '/') + "/";
        Set<String> classes = new HashSet<>();
        // getResources yields one URL per class-path root containing this directory. If there is
        // none, the loop is skipped and an empty set is returned.
        Enumeration<URL> urls = ShadowClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            List<String> files = new ArrayList<>();
            if (url.getProtocol().equals("jar")) {
                // A jar URL gives access to the whole jar, so every entry in it is listed. The
                // prefix test below keeps only those under dir, including ones in subpackages.
                for (JarEntry entry : Collections.list(((JarURLConnection) url.openConnection()).getJarFile().entries())) {
                    files.add(entry.getName());
                }
            } else {
                // For a plain folder, only its direct children are listed. Each gets dir prepended
                // so it passes through the same filter as jar entries.
                for (String name : new File(url.getPath()).list()) files.add(dir + name);
            }
            for (String file : files) {
                if (file.startsWith(dir) && file.endsWith(".class")) {
                    // Six characters is the length of ".class", so com/a/b/X.class becomes
                    // com.a.b.X.
                    classes.add(file.substring(0, file.length() - 6).replace('/', '.'));
                }
            }
        }
        return classes;
    }
}

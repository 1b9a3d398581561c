// Rewrites an AAR built against the old support library to AndroidX names, as Android's Gradle
// build does (Maven has no such step). Arguments: the AAR, the AAR to write.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File out = new File(args[1]);
        if (out.exists()) return;
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), out)), true, false);
    }
}

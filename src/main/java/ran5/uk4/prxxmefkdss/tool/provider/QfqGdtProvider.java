package ran5.uk4.prxxmefkdss.tool.provider;

import androidx.core.content.FileProvider;

public class QfqGdtProvider extends FileProvider {
}

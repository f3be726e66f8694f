/*
 * Subclasses the androidx FileProvider and adds no behaviour of its own.
 */
package ran2.taffqe9.jxrbstfhgjtfyl.util;

import androidx.core.content.FileProvider;

public class QfqFileProvider extends FileProvider {

}

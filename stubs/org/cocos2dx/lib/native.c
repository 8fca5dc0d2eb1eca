/* Stand-in for the native libraries liblogpicker.so and libcocos2dcpp.so that cn.jj.chess.ChinaChess
   loads: empty, built for this machine by build/prepare.sh, so that System.loadLibrary finds them. */

/* Stand-in for the MSA OAID SDK's native library libmsaoaidsec.so that cn.jj.thirdslibrary.oaid.MiitHelper
   loads: empty, built for this machine by build/prepare.sh, so that System.loadLibrary finds it. */

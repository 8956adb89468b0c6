#!/usr/bin/env bash
# Opens the settings window on the sample campaign (IDVBR 1); the databases are made from their SQL
# scripts (H2's RunScript) when absent.
#   ./run.sh          autonomic mode: the distribution folder dist/ is sPathApp
#   ./run.sh server   server mode: the Oracle stand-in of stubs/ (user KDL, password kdl, database ora),
#                     run in the scratch folder target/server, where the code's fixed Windows paths
#                     ("G:\GAS_M\PAIP\makedist", "C:\TEMP\KDLtmp") are relative names
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP="target/classes:$(cat target/cp.txt)"
D=$PWD/dist
mkdb() { # database user password scripts...
  [ -f "$1.h2.db" ] || for s in "${@:4}"; do java -cp "$CP" org.h2.tools.RunScript -url "jdbc:h2:$1" -user "$2" -password "$3" -script "$s"; done
}
if [ "$1" != server ]; then
  mkdb "$D/campaign" sa "" "$D/sql/common.sql" "$D/sql/campaign.sql"
  mkdb "$D/KDLgtest" sa "" "$D/sql/common.sql" "$D/sql/KDLgtest.sql"
  mkdb "$D/initkdl/settings" sa "" "$D/sql/settings.sql"
  exec java -cp "$CP" pelneNia.frDocOut "$D/campaign" 1 "$D"
fi
S=$PWD/target/server
M="$S/G:\\GAS_M\\PAIP\\makedist"
mkdir -p "$M"
mkdb "$S/campaign" sa "" "$D/sql/common.sql" "$D/sql/campaign.sql"
mkdb "$S/KDLgtest" sa "" "$D/sql/common.sql" "$D/sql/KDLgtest.sql"
[ -f "$M/KDLgtest.h2.db" ] || cp "$S/KDLgtest.h2.db" "$M/"
mkdb "$S/C:/Temp/KDLtmp/initkdl/settings" sa "" "$D/sql/settings.sql"
mkdb "$S/ora" KDL kdl "$PWD/stubs/oracle.sql"
[ -d "$M/Templates" ] || cp -r "$D/Templates_Original" "$M/Templates"
[ -d "$M/Help" ] || cp -r "$D/Help" "$M/Help"
# H2 reads the backslashes of "C:\TEMP\KDLtmp" as separators, java.io.File as letters: both meet here
mkdir -p "$S/C:/TEMP/KDLtmp"
[ -L "$S/C:\\TEMP\\KDLtmp" ] || ln -s "C:/TEMP/KDLtmp" "$S/C:\\TEMP\\KDLtmp"
CP="$PWD/target/test-classes:$PWD/target/classes:$(cat target/cp.txt)"
cd "$S"
exec java -cp "$CP" pelneNia.frDocOut "$S/campaign" 1 KDL kdl ora

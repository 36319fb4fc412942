#!/usr/bin/env bash
# Builds the plug-ins, assembles the workbench runtime (runtime/target) and starts the Eclipse IDE
# workbench on a workspace folder, logging to the terminal. Usage: ./start.sh [workspace]
set -e
cd "$(dirname "$0")"
export JAVA_HOME="${JAVA_HOME:-$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)}"
workspace="$(realpath -m "${1:-workspace}")"
mvn -B -q install -DskipTests
target="$PWD/runtime/target"
cp "$target"/runtime-*.jar "$target/plugins/"
bundles=""
for jar in "$target"/plugins/*.jar; do
	case "$(basename "$jar")" in
	org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;;
	org.eclipse.equinox.common-*|org.apache.felix.scr-*) level="@2:start" ;;
	org.eclipse.core.runtime-*) level="@start" ;;
	*) unzip -p "$jar" META-INF/MANIFEST.MF | grep -q '^Bundle-SymbolicName' || continue; level="" ;;
	esac
	bundles="$bundles${bundles:+,}reference:file:$jar$level"
done
mkdir -p "$target/configuration"
cat > "$target/configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
osgi.clean=true
osgi.framework=file:$(ls "$target"/plugins/org.eclipse.osgi-*.jar)
eclipse.application=org.eclipse.ui.ide.workbench
INI
exec "$JAVA_HOME/bin/java" -jar "$target"/plugins/org.eclipse.equinox.launcher-*.jar \
	-configuration "$target/configuration" -data "$workspace" -consoleLog

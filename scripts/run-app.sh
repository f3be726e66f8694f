#!/bin/sh
# Runs the app in Robolectric from its manifest, as a phone would, against the local server
# replacement (stubs/server): prints each screen as it shows and ends on the main screen.
# usage: scripts/run-app.sh [decline] [maven options]   (decline: decline privacy, then exit)
cd "$(dirname "$0")/.." || exit 1
privacy=accept
if [ "$1" = decline ]; then privacy=decline; shift; fi
exec mvn -q -B test -Dtest=RunApp -Dapp.privacy="$privacy" "$@"

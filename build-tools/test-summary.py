#!/usr/bin/env python3
"""Prints Surefire's totals as one plain line ('N passed, N failed, N skipped'), since mvn -q shows none."""
import glob, sys
import xml.etree.ElementTree as ET
t = f = s = 0
for x in glob.glob(sys.argv[1] if len(sys.argv) > 1 else "target/surefire-reports/TEST-*.xml"):
    r = ET.parse(x).getroot()
    n, fl, e, sk = (int(r.get(k, 0)) for k in ("tests", "failures", "errors", "skipped"))
    t += n; f += fl + e; s += sk
print(f"{t - f - s} passed, {f} failed, {s} skipped")
sys.exit(1 if f or not t else 0)

#!/usr/bin/env python3
"""Builds src/main/assets/databases/fht_mall.db from src/main/assets-src/fht_mall.sql.

Run from build/android-prep.sh before the assets are merged. The database is built in a
temporary file; an existing fht_mall.db is replaced only when its schema, rows or user_version
differ, so the asset stays byte-identical as long as the SQL does not change.
"""
import os
import sqlite3
import sys
import tempfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SQL = os.path.join(ROOT, "src", "main", "assets-src", "fht_mall.sql")
DB = os.path.join(ROOT, "src", "main", "assets", "databases", "fht_mall.db")


def content(path):
    """Schema, rows and user_version of a database, for comparison."""
    con = sqlite3.connect(path)
    try:
        return list(con.iterdump()), con.execute("PRAGMA user_version").fetchone()[0]
    finally:
        con.close()


def build(path):
    with open(SQL, encoding="utf-8") as f:
        script = f.read()
    con = sqlite3.connect(path, isolation_level=None)
    try:
        # fixed page size and no WAL, so the same SQL gives the same file
        con.execute("PRAGMA page_size = 4096")
        con.execute("PRAGMA journal_mode = DELETE")
        con.executescript(script)
        con.execute("VACUUM")
    finally:
        con.close()


def main():
    os.makedirs(os.path.dirname(DB), exist_ok=True)
    fd, tmp = tempfile.mkstemp(suffix=".db", dir=os.path.dirname(DB))
    os.close(fd)
    os.remove(tmp)
    try:
        build(tmp)
        if os.path.exists(DB) and content(DB) == content(tmp):
            print("fht_mall.db is up to date")
            return 0
        os.replace(tmp, DB)
        print("wrote " + os.path.relpath(DB, ROOT))
        return 0
    finally:
        if os.path.exists(tmp):
            os.remove(tmp)


if __name__ == "__main__":
    sys.exit(main())
